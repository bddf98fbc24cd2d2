package com.selvatia.one.bean.io;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.co.ConditionCo;

import java.io.Serializable;
import java.util.List;

public class RuleToCondIo implements Serializable {
    /**
     * Same condition list and logical op as CondToRuleIo, plus pluginId and eventType. The list
     * may be null and is kept by reference, not copied.
     */
    public RuleToCondIo(int pluginId, @Nullable List<ConditionCo> conditionList, int eventType, int logicalOp) {
        this.pluginId = pluginId;
        this.conditionList = conditionList;
        this.eventType = eventType;
        this.logicalOp = logicalOp;
    }

    @Nullable
    public List<ConditionCo> getConditionList() {
        return this.conditionList;
    }

    public int getEventType() {
        return this.eventType;
    }

    public int getLogicalOp() {
        return this.logicalOp;
    }

    public int getPluginId() {
        return this.pluginId;
    }

    public void setConditionList(@Nullable List<ConditionCo> conditionList) {
        this.conditionList = conditionList;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setLogicalOp(int logicalOp) {
        this.logicalOp = logicalOp;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    @Nullable
    private List<ConditionCo> conditionList;
    private int eventType;
    /**
     * No range check on logicalOp or eventType here.
     */
    private int logicalOp;
    private int pluginId;
}
