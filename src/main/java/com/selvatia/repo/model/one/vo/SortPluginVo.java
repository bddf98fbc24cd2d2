/*
 * Plugin id paired with its long sort value, both set through the only constructor.
 */
package com.selvatia.repo.model.one.vo;

public class SortPluginVo {

    public int pluginId;
    public long sort;

    public SortPluginVo(int pluginId, long sort) {
        this.pluginId = pluginId;
        this.sort = sort;
    }

}
