/*
 * Plain public-field record of one coin entry tied to a user id, with a type, a remark and a
 * creation-time string.
 */
package com.selvatia.repo.model.one.dto;

public class CoinDto {
    
    public int id;
    public int userId;
    public int type;
    public String remark;
    public String createTime;

    public int p;
}
