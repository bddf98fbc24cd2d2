/*
 * Mutable holder for four request values: two client strings, an integer payWay and a target
 * string. Each value has a plain getter and setter, and none of them checks its input.
 */
package com.selvatia.repo.model.com.vo;

public class ApiUrlVo {
    
    private String appClient;
    private String appChannel;
    /**
     * Because payWay is a primitive int, it reads as 0 when never set, so a 0 cannot be told apart
     * from a missing value.
     */
    private int payWay;
    private String target;

    public String getAppChannel() {
        return this.appChannel;
    }

    public String getAppClient() {
        return this.appClient;
    }

    public int getPayWay() {
        return this.payWay;
    }

    public String getTarget() {
        return this.target;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppClient(String appClient) {
        this.appClient = appClient;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
