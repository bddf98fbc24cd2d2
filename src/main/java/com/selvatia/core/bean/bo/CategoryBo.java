/*
 * Pairs an int type with a title string, both given at construction.
 */
package com.selvatia.core.bean.bo;

public class CategoryBo {
    public CategoryBo(int t, String ti) {
        type = t;
        title = ti;
    }

    public int type;
    public String title;
}
