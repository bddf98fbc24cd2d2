/*
 * Public-field description of a playing song: title, artists, package name and a long duration.
 */
package com.selvatia.repo.model.one.vo;

public class LyricVo {
    
    public String song;
    public String artists;
    public String packageName;
    public long duration;
}
