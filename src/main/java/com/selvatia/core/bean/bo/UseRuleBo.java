/*
 * Mutable rule record with an id, two activation ints, op, event type, plugin id, two nullable
 * condition lists and an action list. isActive folds the two activation ints into one boolean.
 * Unlike the condition lists, the action list starts empty rather than null.
 */
package com.selvatia.core.bean.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;

import java.util.ArrayList;
import java.util.List;

public class UseRuleBo {
    private int id;
    private int active;
    private int op;
    private int eventType;
    private int pluginId;
    private int pluginActive;
    /**
     * Null until set, so callers must check before iterating.
     */
    private @Nullable List<ConditionCo> condList;
    private @Nullable List<ConditionCo> extraCondList;
    /**
     * The getter returns this list itself, not a copy, so callers that add to it change the rule.
     * setActionList swaps in the caller's list the same way.
     */
    private @NonNull List<ActionCo> actionList = new ArrayList<>();

    public @NonNull List<ActionCo> getActionList() {
        return actionList;
    }

    public int getActive() {
        return active;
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

    public int getId() {
        return id;
    }

    public int getOp() {
        return op;
    }

    public int getPluginActive() {
        return pluginActive;
    }

    public int getPluginId() {
        return pluginId;
    }

    /**
     * Only the value 1 in both fields counts as active: active 1 with pluginActive 0 or 2 gives
     * false.
     */
    public boolean isActive() {
        return active == 1 && pluginActive == 1;
    }

    public void setActionList(@NonNull List<ActionCo> actionList) {
        this.actionList = actionList;
    }

    public void setActive(int active) {
        this.active = active;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setPluginActive(int pluginActive) {
        this.pluginActive = pluginActive;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }
}
