package com.selvatia.repo.model.one.vo;

/**
 * Body of createPlugin. avatar is the cover URL returned by the cover upload.
 */
public class PluginVo {

    private String title;
    private String content;
    private String avatar;

    public String getAvatar() {
        return this.avatar;
    }

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
