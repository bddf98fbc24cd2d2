/*
 * Public-field record of an invited user: nickname, avatar and creation time, all strings.
 */
package com.selvatia.repo.model.one.dto;

public class InviteUserDto {

    public String nickName;
    public String avatar;
    public String createTime;
}
