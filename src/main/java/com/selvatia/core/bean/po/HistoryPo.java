/*
 * Plain record of one history entry.
 */
package com.selvatia.core.bean.po;

import java.util.Objects;

public class HistoryPo {
    public long id;
    public int type;
    public String title;
    public String emoji;
    public String config;

    @Override
    public int hashCode() {
        // The id is left out, so two entries that differ only in id hash the same.
        return Objects.hash(type, title, emoji, config);
    }
}
