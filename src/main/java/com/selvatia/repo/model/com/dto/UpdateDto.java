package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * A newer app version offered by getAppUpdate. The server sends no UpdateDto at all (data null)
 * when there is nothing newer.
 */
public class UpdateDto implements Serializable {

    private String apkUrl;
    private String updateContent;
    private boolean forceUpdate;

    public String getApkUrl() {
        return this.apkUrl;
    }

    public String getUpdateContent() {
        return this.updateContent;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
