/*
 * Public-field record of a rule: its id, its plugin id, a config string, and the active values of
 * both the rule and the plugin.
 */
package com.selvatia.repo.model.one.dto;

public class UseRuleDto {

    public int id;
    public int pluginId;
    public String config;
    public int active;
    public int pluginActive;
}
