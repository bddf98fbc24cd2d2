/*
 * Holds the facts about one installed app: its label, package, version, system flag, and
 * first-install and last-update times, plus optional receiver and activity names. Values are
 * filled in through setters and read back through getters. It is Serializable, so an instance can
 * go through a Java object stream. Each field keeps its default (null, zero or false) until its
 * setter runs.
 */
package com.selvatia.core.bean.po;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AppPo implements Serializable {

    private String appName;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 版本名
     */
    private String versionName;
    /**
     * 版本号
     */
    private long versionCode;
    /**
     * 是否系统应用
     */
    private boolean system;
    /**
     * 首次安装时间
     */
    private long installedTime;
    /**
     * 最近一次更新安装时间
     */
    private long lastUpdatedTime;
    /**
     * Receiver and activity are plain strings, and nothing here checks them against packageName;
     * they stay null unless set.
     */
    private String receiver;
    private String activity;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Kept as a long, so codes above Integer.MAX_VALUE still fit.
     */
    public long getVersionCode() {
        return versionCode;
    }

    public boolean isSystem() {
        return system;
    }

    public long getInstalledTime() {
        return installedTime;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getActivity() {
        return activity;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * NonNull is only a lint hint here; the assignment itself does not reject null.
     */
    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setInstalledTime(long installedTime) {
        this.installedTime = installedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
