/*
 * One log record: the caller supplies the level and text, and the time is set at creation.
 */
package com.selvatia.core.bean.po;

public class LogPo {
    public long id;
    //日期
    public long timestamp;
    //分类
    public int level;
    //日志内容
    public String content;

    public LogPo(int level, String content) {
        this.level = level;
        this.content = content;
        // Wall-clock milliseconds since the epoch, taken when the object is built.
        this.timestamp = System.currentTimeMillis();
    }
}
