/*
 * Serializable holder for a phone number, an integer type and a channel string. It is either built
 * empty and filled through setters, or fully set by the three-argument constructor.
 */
package com.selvatia.repo.model.com.vo;

import java.io.Serializable;

public class SmsVo implements Serializable {

    private String phone;
    private int type;
    private String appChannel;

    /**
     * Leaves phone and appChannel null and type 0. This constructor has to be written out because
     * declaring the other constructor removes the implicit default one.
     */
    public SmsVo() {
    }

    public SmsVo(String phone, int type, String appChannel) {
        this.phone = phone;
        this.type = type;
        this.appChannel = appChannel;
    }

    public String getAppChannel() {
        return this.appChannel;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

}
