/*
 * Plain public-field holder with no logic; every field keeps its Java default until assigned.
 */
package com.selvatia.core.bean.bo;

public class MusicBo {
    public String packageName;
    public String songName;
    public String artists;
    public long duration;
    public long currPos;
    public boolean isPlay;
    public String bitmapKey;
}
