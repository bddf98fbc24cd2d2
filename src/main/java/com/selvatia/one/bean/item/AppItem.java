package com.selvatia.one.bean.item;

import com.selvatia.core.bean.po.AppPo;

import java.io.Serializable;

public class AppItem implements Serializable {
    public AppItem(AppPo po, String searchName) {
        this.po = po;
        this.searchName = searchName;
    }

    public AppPo po;
    /**
     * Starts false, since the constructor does not set it.
     */
    public boolean isSelected;
    public String searchName;
}
