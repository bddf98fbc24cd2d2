/*
 * Serializable variable definition with id, type, op and a nullable condition list. id and type
 * come from the constructor, and all four can be changed later.
 */
package com.selvatia.core.bean.co;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class VariableCo implements Serializable {
    private int id;
    private int type;
    /**
     * Stays 1 unless setOp is called, while condList stays null until set.
     */
    private int op = 1;
    private @Nullable List<ConditionCo> condList;

    public VariableCo(int i, int t) {
        id = i;
        type = t;
    }

    public @Nullable List<ConditionCo> getCondList() {
        return condList;
    }

    public int getId() {
        return id;
    }

    public int getOp() {
        return op;
    }

    public int getType() {
        return type;
    }

    public void setCondList(@Nullable List<ConditionCo> condList) {
        this.condList = condList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setType(int type) {
        this.type = type;
    }
}
