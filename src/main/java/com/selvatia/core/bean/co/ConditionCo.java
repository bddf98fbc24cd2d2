/*
 * Serializable condition holding a variable id, a condition type and an optional string value,
 * each readable and replaceable through accessors.
 */
package com.selvatia.core.bean.co;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ConditionCo implements Serializable {
    /**
     * Leaves value null.
     */
    public ConditionCo(int v, int c) {
        varId = v;
        condType = c;
    }

    public ConditionCo(int v, int c, @Nullable String s) {
        varId = v;
        condType = c;
        value = s;
    }

    /**
     * Here the first int is the condition type, not the variable id as in the other constructors,
     * and varId stays 0.
     */
    public ConditionCo(int c, @Nullable String s) {
        condType = c;
        value = s;
    }

    private int varId;
    private int condType;
    private @Nullable String value;

    public int getCondType() {
        return condType;
    }

    public @Nullable String getValue() {
        return value;
    }

    public int getVarId() {
        return varId;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    public void setVarId(int varId) {
        this.varId = varId;
    }
}
