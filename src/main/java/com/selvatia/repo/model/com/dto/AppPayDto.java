package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * The VIP offer shown by VipActivity: three tiers (name, content, price) and the two payment
 * ways. aliType and wxType are 0 when that way is offered; 1 selects the other icon and label.
 */
public class AppPayDto implements Serializable {

    private int aliType;
    private int wxType;
    private String firstName;
    private String secondName;
    private String thirdName;
    private String firstContent;
    private String secondContent;
    private String thirdContent;
    private String firstPrice;
    private String secondPrice;
    private String thirdPrice;
    private String payContent;

    public int getAliType() {
        return this.aliType;
    }

    public int getWxType() {
        return this.wxType;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getSecondName() {
        return this.secondName;
    }

    public String getThirdName() {
        return this.thirdName;
    }

    public String getFirstContent() {
        return this.firstContent;
    }

    public String getSecondContent() {
        return this.secondContent;
    }

    public String getThirdContent() {
        return this.thirdContent;
    }

    public String getFirstPrice() {
        return this.firstPrice;
    }

    public String getSecondPrice() {
        return this.secondPrice;
    }

    public String getThirdPrice() {
        return this.thirdPrice;
    }

    public String getPayContent() {
        return this.payContent;
    }
}
