package com.selvatia.repo.model.one.dto;

import java.io.Serializable;

/**
 * One of the user's own plugins. Passed between screens as a Serializable extra ("h"), and read
 * both through the public fields and through the getters.
 */
public class PluginDto implements Serializable {

    public int id;
    public String title;
    public String content;
    public String cover;
    /**
     * 1 when the plugin is switched on, 0 when off.
     */
    public int active;
    /**
     * Position in the user's list; the list is in ascending sort order.
     */
    public long sort;
    /**
     * While active: when the plugin's paid time runs out, "yyyy-MM-dd HH:mm:ss".
     */
    public String endTime;

    public int getActive() {
        return this.active;
    }

    public String getContent() {
        return this.content;
    }

    public String getCover() {
        return this.cover;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
