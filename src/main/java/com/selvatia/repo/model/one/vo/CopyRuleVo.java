/*
 * Pair of a rule id and a plugin id, set together by the only constructor.
 */
package com.selvatia.repo.model.one.vo;

public class CopyRuleVo {

    public int pluginId;
    public int ruleId;

    /**
     * Takes ruleId first, which is the reverse of the field order, so callers must pass the rule
     * id before the plugin id.
     */
    public CopyRuleVo(int ruleId, int pluginId) {
        this.pluginId = pluginId;
        this.ruleId = ruleId;
    }

}
