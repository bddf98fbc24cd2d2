/*
 * Rule record with private fields behind getters and setters, plus two static helpers that map
 * between the stored id and a share id. getShareId and getRealId undo each other for every share
 * id that getShareId produced.
 */
package com.selvatia.repo.model.one.dto;

public class RuleDto {

    private int id;
    private int pluginId;
    private String title;
    private String config;
    private String ruleDesc;
    private String color;
    private int active;
    private long sort;
    private int userId;

    /**
     * Undoes getShareId by subtracting 96 and dividing by 32, so 256 gives (256 - 96) / 32 = 5.
     * Integer division truncates, so 100 gives 0, and only values of the form 96 + 32k come back
     * exactly.
     */
    public static int getRealId(int shareId) {
        return (shareId - 96) / 32;
    }

    public int getActive() {
        return this.active;
    }

    public String getColor() {
        return this.color;
    }

    public String getConfig() {
        return this.config;
    }

    public int getId() {
        return this.id;
    }

    public int getPluginId() {
        return this.pluginId;
    }

    public String getRuleDesc() {
        return this.ruleDesc;
    }

    public long getSort() {
        return this.sort;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Encodes realId as 96 + realId * 32, so 5 becomes 256. The int arithmetic wraps for any
     * realId from 67108861 upward.
     */
    public static int getShareId(int realId) {
        return 96 + realId * 32;
    }
}
