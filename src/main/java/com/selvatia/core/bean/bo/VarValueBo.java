/*
 * Pairs a variable id with its string value, both set at construction.
 */
package com.selvatia.core.bean.bo;

public class VarValueBo {
    public VarValueBo(int id, String v) {
        varId = id;
        value = v;
    }

    public int varId;
    public String value;
}
