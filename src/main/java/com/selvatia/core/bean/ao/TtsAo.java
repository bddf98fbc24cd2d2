/*
 * Serializable holder of strings a, b, c and integers e, f, q; floats r and p default to 1.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class TtsAo implements Serializable {
    public String a;
    public int e;
    public int f;
    public int q = 0;
    public String b;
    public float r = 1f;
    public String c;
    public float p = 1f;
}
