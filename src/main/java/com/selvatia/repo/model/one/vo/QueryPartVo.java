/*
 * Public-field query for parts: tag id, type, order type, and start and size values.
 */
package com.selvatia.repo.model.one.vo;

public class QueryPartVo {
    
    public int tagId;
    public int type;
    public int orderType;
    public int start;
    public int size;
}
