package com.selvatia.one.bean.io;

import com.selvatia.core.bean.co.RuleCo;

import java.io.Serializable;

/**
 * 规则参数
 */
public class RuleIo implements Serializable {
    /**
     * Only the default constructor exists: pluginId and ruleId start at 0 and ruleCo starts as
     * null until set.
     */
    public int getPluginId() {
        return this.pluginId;
    }

    public RuleCo getRuleCo() {
        return this.ruleCo;
    }

    public int getRuleId() {
        return this.ruleId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public void setRuleCo(RuleCo ruleCo) {
        this.ruleCo = ruleCo;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    private int pluginId;
    private RuleCo ruleCo;
    private int ruleId;
}
