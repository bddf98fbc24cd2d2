/*
 * Plain holder of c, r, o and v; unlike most holders here, not Serializable.
 */
package com.selvatia.core.bean.ao;

public class ReplaceTextAo {
    public String c;
    public String r;
    public int o;
    public int v;
}
