/*
 * Stores a package name and an app name. The constructor does not set id, so it stays at 0.
 */
package com.selvatia.core.bean.po;

public class FreezeAppPo {

    public long id;

    public String p; //包名

    public String a; //应用名

    public FreezeAppPo(String p, String a) {
        this.p = p;
        this.a = a;
    }
}
