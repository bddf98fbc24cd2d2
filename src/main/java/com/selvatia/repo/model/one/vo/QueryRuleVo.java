package com.selvatia.repo.model.one.vo;

/**
 * Body of queryRuleList: the rules of one plugin.
 */
public class QueryRuleVo {

    private int pluginId;

    public int getPluginId() {
        return this.pluginId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }
}
