/*
 * Public-field pair of a plugin id and an integer point value.
 */
package com.selvatia.repo.model.one.vo;

public class PostPluginVo {
    
    public int pluginId;
    public int point;
}
