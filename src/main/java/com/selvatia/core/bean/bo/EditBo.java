/*
 * Records one INSERT or DELETE edit with its text and start; end stays 0 until it is assigned.
 */
package com.selvatia.core.bean.bo;

public class EditBo {
    public EditBo(Type t, String te, int st) {
        type = t;
        text = te;
        start = st;
    }

    public Type type;
    public String text;
    public int start;
    public int end;

    public enum Type {INSERT, DELETE}
}
