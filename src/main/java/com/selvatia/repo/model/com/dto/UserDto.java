package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * The signed-in user, as returned by /oauth/onlyLogin. token identifies the user in every later
 * request (ComRepo.applyLogin stores it; RetrofitFactory sends it).
 */
public class UserDto implements Serializable {

    private int id;
    private String username;
    private String nickName;
    private String avatar;
    private String phone;
    private String token;
    /**
     * VIP expiry in epoch milliseconds; 0 when the user never had VIP.
     */
    private long vipTime;

    public String getAvatar() {
        return this.avatar;
    }

    public int getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getToken() {
        return this.token;
    }

    public String getUsername() {
        return this.username;
    }

    public long getVipTime() {
        return this.vipTime;
    }
}
