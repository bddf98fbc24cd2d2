/*
 * Mutable holder for an edit to one rule: its id, a new title, a config string and an active
 * value. Each field has a getter and a setter, and none of them validates input.
 */
package com.selvatia.repo.model.one.vo;

public class EditRuleVo {

    private int ruleId;
    private String title;
    private String config;
    /**
     * Because active is a primitive int, an active value that is never set reads as 0.
     */
    private int active;

    public int getActive() {
        return this.active;
    }

    public String getConfig() {
        return this.config;
    }

    public int getRuleId() {
        return this.ruleId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
