/*
 * Public-field ranking entry holding a user's avatar, nickname and integer amount.
 */
package com.selvatia.repo.model.one.dto;

public class UserRankDto {

    public String avatar;
    public String nickName;
    public int amount;
}
