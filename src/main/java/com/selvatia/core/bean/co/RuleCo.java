/*
 * Serializable rule with op, event type, two nullable condition lists and an action list; it
 * matches UseRuleBo minus the id, activation and plugin fields. The element types are Serializable
 * too, so Java serialization succeeds only if the list objects stored here are also Serializable.
 */
package com.selvatia.core.bean.co;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleCo implements Serializable {
    private int op;
    private int eventType;
    private @Nullable List<ConditionCo> condList;
    private @Nullable List<ConditionCo> extraCondList;
    /**
     * Starts as an empty ArrayList and is returned and replaced by reference, never copied.
     */
    private @NonNull List<ActionCo> actionList = new ArrayList<>();

    public @NonNull List<ActionCo> getActionList() {
        return actionList;
    }

    public @Nullable List<ConditionCo> getCondList() {
        return condList;
    }

    public int getEventType() {
        return eventType;
    }

    public @Nullable List<ConditionCo> getExtraCondList() {
        return extraCondList;
    }

    public int getOp() {
        return op;
    }

    public void setActionList(@NonNull List<ActionCo> actionList) {
        this.actionList = actionList;
    }

    public void setCondList(@Nullable List<ConditionCo> condList) {
        this.condList = condList;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setExtraCondList(@Nullable List<ConditionCo> extraCondList) {
        this.extraCondList = extraCondList;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
