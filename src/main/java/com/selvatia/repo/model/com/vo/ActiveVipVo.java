/*
 * Mutable holder pairing a client string with an activation code string. Both fields start null
 * and are read and written only through the paired getters and setters.
 */
package com.selvatia.repo.model.com.vo;

public class ActiveVipVo {
    
    private String appClient;
    private String activeCode;

    public String getActiveCode() {
        return this.activeCode;
    }

    public String getAppClient() {
        return this.appClient;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setAppClient(String appClient) {
        this.appClient = appClient;
    }
}
