package com.selvatia.one.bean.io;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.co.ConditionCo;

import java.io.Serializable;
import java.util.List;

// 条件回传规则数据
public class CondToRuleIo implements Serializable {
    /**
     * The list and the description may both be null. The list is kept by reference, so later
     * changes by the caller show up here.
     */
    public CondToRuleIo(@Nullable List<ConditionCo> conditionList, int logicalOp, @Nullable String desc) {
        this.conditionList = conditionList;
        this.logicalOp = logicalOp;
        this.desc = desc;
    }

    @Nullable
    public List<ConditionCo> getConditionList() {
        return this.conditionList;
    }

    @Nullable
    public String getDesc() {
        return this.desc;
    }

    public int getLogicalOp() {
        return this.logicalOp;
    }

    public void setConditionList(@Nullable List<ConditionCo> conditionList) {
        this.conditionList = conditionList;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setLogicalOp(int logicalOp) {
        this.logicalOp = logicalOp;
    }

    @Nullable
    private List<ConditionCo> conditionList;
    @Nullable
    private String desc;
    /**
     * Plain int with no range check. Its meaning is left to the code that reads it.
     */
    private int logicalOp;
}
