/*
 * Flat record of one notification: its app, title, text, image strings, time, and the id of a
 * linked history entry.
 */
package com.selvatia.core.bean.po;

public class NotifyPo {
    public long id;
    public String sbnKey;
    public String packageName;
    public String appName;
    public String title;
    public String content;
    public String bitmap;
    public String icon;
    public long time;
    public String sbn;
    public long historyId;
    public String uniqueId;
}
