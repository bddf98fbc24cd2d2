package com.selvatia.core.helper;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.graphics.drawable.a_2;

import app.db.DbManager;

/**
 * Types 0–3 need a LyricHelper target, and value means something different for each: a line start
 * time, a playback position, a position, or a computed song time. Any other type needs a DbManager
 * target and deletes the t_notify row whose _id equals value.
 */
public final class DispatchTask implements Runnable {
    static final int DISPATCH_SHOW_LYRIC = 0;
    static final int DISPATCH_SHOW_LYRIC_POSITION = 1;
    static final int DISPATCH_SHOW_LYRIC_AUTO = 2;
    static final int DISPATCH_SHOW_LYRIC_AT_TIME = 3;
    public final int type;
    public final Object target;
    public final long value;

    public DispatchTask(int type, long value, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case DISPATCH_SHOW_LYRIC: {
                ((LyricHelper) target).showLyricDelayed(value);
                break;
            }
            case DISPATCH_SHOW_LYRIC_POSITION: {
                ((LyricHelper) target).showLyricAtPosition(value);
                break;
            }
            case DISPATCH_SHOW_LYRIC_AUTO: {
                ((LyricHelper) target).showLyricAfterSearch(value);
                break;
            }
            case DISPATCH_SHOW_LYRIC_AT_TIME: {
                ((LyricHelper) target).showLyricAtTime(value);
                break;
            }
            default: {
                // 删除指定 id 的通知记录
                ((SQLiteDatabase) ((DbManager) target).database)
                        .delete("t_notify", a_2.m("_id = ", value), null);
                break;
            }
        }
    }
}
