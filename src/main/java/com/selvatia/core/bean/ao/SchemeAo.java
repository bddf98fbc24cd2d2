/*
 * Plain holder of flag k and strings s, n, p, r; not Serializable.
 */
package com.selvatia.core.bean.ao;

public class SchemeAo {
    public boolean k;
    public String s;
    public String n;
    public String p;
    public String r;
}
