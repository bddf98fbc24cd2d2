package com.selvatia.one.bean.item;

public class PartItem {
    /**
     * type is stored as given, with no check against a known set.
     */
    public PartItem(int type) {
        this.type = type;
    }

    public int type;
}
