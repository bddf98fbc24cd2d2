/*
 * Public-field plugin query made up of a tag id and a long start time.
 */
package com.selvatia.repo.model.one.vo;

public class QueryPluginVo {
    
    public int tagId;
    public long startTime;
}
