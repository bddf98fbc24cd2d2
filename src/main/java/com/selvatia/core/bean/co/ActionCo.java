/*
 * Serializable action with an int type and an optional JSON string; d and s are set only after
 * construction.
 */
package com.selvatia.core.bean.co;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ActionCo implements Serializable {
    public ActionCo(int t) {
        type = t;
    }

    public ActionCo(int t, @Nullable String dt) {
        type = t;
        dataJson = dt;
    }

    public int type;
    public @Nullable String dataJson;
    public String d;
    public boolean s; //停用
}
