/*
 * Serializable holder of key k, id i and values v, sv, pi, vt.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class VariableAo implements Serializable {
    public String k;
    public int i;
    public String v;
    public int sv;
    public int pi;
    public int vt;

    public VariableAo() {
    }

    /**
     * i is the key's hash forced to be zero or negative, e.g. "ab" hashes to 3105 and gives -3105;
     * a null key throws NullPointerException.
     */
    public VariableAo(String k) {
        this.k = k;
        this.i = k.hashCode();
        if (i > 0) {
            i = -i;
        }
    }
}
