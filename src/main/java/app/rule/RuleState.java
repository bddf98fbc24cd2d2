/*
 * Holds the editor's state for one rule: its plugin and rule ids, the RuleCo itself, a message and
 * a validity flag. getExtraCondition returns the first extra condition whose var id matches. When
 * the list is null or nothing matches, it throws a NullPointerException whose message carries the
 * id.
 */
package app.rule;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;

import java.util.List;

import app.action.BaseModel;

import androidx.appcompat.graphics.drawable.a_2;

/**
 * Editor state for one rule. valid starts true and rule is never null at construction.
 */
public final class RuleState implements BaseModel {
    /**
     * Set by RuleClickListener's save checks when one of them stops the save.
     */
    public String message;
    public int pluginId;
    public int ruleId;
    public RuleCo rule = new RuleCo();
    public boolean valid = true;

    public final ConditionCo getExtraCondition(int varId) {
        List<ConditionCo> list = this.rule.getExtraCondList();
        if (list != null) {
            for (ConditionCo conditionCo : list) {
                if (conditionCo.getVarId() == varId) {
                    return conditionCo;
                }
            }
        }
        throw new NullPointerException(a_2.k("getExtraCondition varId null ", varId));
    }
}
