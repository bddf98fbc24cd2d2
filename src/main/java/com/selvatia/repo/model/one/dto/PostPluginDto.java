/*
 * Serializable public-field record of a plugin being posted: id, cover, title, remark and content.
 */
package com.selvatia.repo.model.one.dto;

import java.io.Serializable;

public class PostPluginDto implements Serializable {

    public int id;
    public String cover;
    public String title;
    public String remark;
    public String content;
}
