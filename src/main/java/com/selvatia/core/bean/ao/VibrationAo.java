/*
 * Serializable list of nested t and v pairs; the nested Ao must also be Serializable so the list
 * can be serialized.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;
import java.util.List;

public class VibrationAo implements Serializable {
    public List<Ao> list;

    public static class Ao implements Serializable {
        public int t;
        public int v;

        public Ao(int t, int v) {
            this.t = t;
            this.v = v;
        }
    }
}
