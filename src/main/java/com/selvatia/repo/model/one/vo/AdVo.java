/*
 * Public-field record of ad playback details: an integer ad type, two eCpm values and a video
 * duration.
 */
package com.selvatia.repo.model.one.vo;

public class AdVo {

    public int adType;
    public int eCpm;
    public String eCpmLevel;
    public int videoDuration;
}
