/*
 * Public-field request that saves a rule's description and config, keyed by rule id and plugin id.
 */
package com.selvatia.repo.model.one.vo;

public class SaveRuleVo {

    public int ruleId;
    public String ruleDesc;
    public String config;
    public int pluginId;

}
