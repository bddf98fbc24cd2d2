package com.selvatia.repo.model.com.vo;

/**
 * Body of /user/updateUser. The profile screen sets the nickname; fields left null are not
 * changed by the server.
 */
public class UpdateUserVo {

    private String nickName;

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
