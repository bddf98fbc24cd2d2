package com.selvatia.repo.model.one.vo;

/**
 * Body of editPlugin, deletePlugin and togglePlugin. Which fields count depends on the call:
 * edit reads title, content and avatar; toggle reads active; delete reads only id.
 */
public class EditPluginVo {

    private int id;
    private int active;
    private String title;
    private String content;
    private String avatar;

    public int getActive() {
        return this.active;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getContent() {
        return this.content;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
