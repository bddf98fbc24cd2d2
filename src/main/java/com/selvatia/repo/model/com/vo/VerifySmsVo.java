package com.selvatia.repo.model.com.vo;

import java.io.Serializable;

/**
 * Body of /common/verifySmsCode. phone, type and appChannel mirror the SmsVo the code was sent
 * with; code is what the user typed.
 */
public class VerifySmsVo implements Serializable {

    private String phone;
    private String code;
    private int type;
    private String appChannel;

    public String getAppChannel() {
        return this.appChannel;
    }

    public String getCode() {
        return this.code;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getType() {
        return this.type;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
