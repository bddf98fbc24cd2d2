/*
 * Serializable holder of strings a, b, c and integers e, f.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class ToastAo implements Serializable {
    public String a;
    public String b;
    public String c;
    public int e;
    public int f;
}
