/*
 * Serializable record of a shared plugin listing. Its public fields are read and written directly,
 * with no accessors, so the object can be serialized as it is.
 */
package com.selvatia.repo.model.one.dto;

import java.io.Serializable;

public class CloudPluginDto implements Serializable {
    
    public int id;
    public int v2;
    public int ruleCount;
    public int version;
    public String title;
    public String background;
    public String content;
    public String remark;
    public String updateTime;
    public String cover;
    public int downCount;

    public int p;
    public String avatar;
    public String nickname;
}
