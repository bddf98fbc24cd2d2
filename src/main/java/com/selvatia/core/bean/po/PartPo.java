package com.selvatia.core.bean.po;

/**
 * These are plain public fields with no checks. Strings default to null and ints to zero.
 */
public class PartPo {

    //id
    public int id;
    //名字
    public String n;
    //描述
    public String d;
    //图标
    public String i;
    //类型
    public int t;
    public int cid;
}
