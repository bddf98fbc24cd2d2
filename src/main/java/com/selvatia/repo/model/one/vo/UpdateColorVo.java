/*
 * Public-field request that pairs a rule id with a new color string.
 */
package com.selvatia.repo.model.one.vo;

public class UpdateColorVo {

    public int ruleId;
    public String color;
}
