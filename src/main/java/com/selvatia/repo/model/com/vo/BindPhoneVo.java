package com.selvatia.repo.model.com.vo;

import java.io.Serializable;

/**
 * Body of /user/bindPhoneByCode: the phone number and the SMS code sent to it.
 */
public class BindPhoneVo implements Serializable {

    private String phone;
    private String code;

    public BindPhoneVo(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getPhone() {
        return this.phone;
    }
}
