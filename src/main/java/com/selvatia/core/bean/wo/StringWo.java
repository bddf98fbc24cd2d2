/*
 * Holds one mutable string, null until assigned.
 */
package com.selvatia.core.bean.wo;

public class StringWo {
    public String s;
}
