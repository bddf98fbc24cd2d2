/*
 * Pairs two public strings, c and l, filled by the constructor.
 */
package com.selvatia.core.bean.bo;

public class ActivityBo {
    public ActivityBo(String c, String l) {
        this.c = c;
        this.l = l;
    }

    public String c;
    public String l;
}
