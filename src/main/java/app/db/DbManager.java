/*
 * Central access point for the app database: a lazily created singleton holds the open helper, a
 * single-thread executor and a main-looper Handler. Work passed to execute runs one task at a time
 * on the executor inside RunnableWrapper. Task classes such as QueryTask and NotifyTask post
 * results back through handler, so callbacks reach the main thread. savePart, queryRandomImage,
 * countRows and queryFileTime instead query database directly on the calling thread.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import app.log.LogActionConsumer;
import app.prefs.DeviceInfo;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.bean.po.HistoryPo;
import com.selvatia.core.bean.po.PartPo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.v_2;

public final class DbManager {

    public final Object helper;
    public final Object executor;
    public final Object handler;
    public Object database;

    public DbManager(Object helper, Object executor, Object handler, Object database) {
        this.helper = helper;
        this.executor = executor;
        this.handler = handler;
        this.database = database;
    }

    /**
     * Reads only _id, title, emoji, config and type, so password and hide stay at HistoryPo
     * defaults. The cursor must expose all five columns, since getColumnIndex returns -1 for a
     * missing one.
     */
    public static HistoryPo readHistory(Cursor cursor) {
        HistoryPo history = new HistoryPo();
        history.id = cursor.getLong(cursor.getColumnIndex("_id"));
        history.title = cursor.getString(cursor.getColumnIndex("title"));
        history.emoji = cursor.getString(cursor.getColumnIndex("emoji"));
        history.config = cursor.getString(cursor.getColumnIndex("config"));
        history.type = cursor.getInt(cursor.getColumnIndex("type"));
        return history;
    }

    /**
     * synchronized makes concurrent first calls build a single instance from BaseApp.instance.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(BaseApp.instance);
        }
        return instance;
    }

    public static DbManager instance;

    public DbManager(BaseApp baseApp) {
        this.helper = new DatabaseHelper(baseApp);
        // One worker thread means queued tasks run in submission order and never overlap on the
        // database.
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void saveHistory(HistoryPo history) {
        execute(new HistoryUpsertTask(this, history, 0));
    }

    public final void savePart(PartPo partPo) {
        // cid is spliced into the SQL text, and a hit on any existing row with this cid means
        // nothing is inserted.
        String query = "SELECT cid FROM t_part WHERE cid = " + partPo.cid + " LIMIT 1";
        Cursor cursor = ((SQLiteDatabase) database).rawQuery(query, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("cid", partPo.cid);
            contentValues.put("t", partPo.t);
            // The n, d and i columns are NOT NULL, so null fields are stored as empty strings.
            if (partPo.n == null) {
                contentValues.put("n", "");
            } else {
                contentValues.put("n", partPo.n);
            }

            if (partPo.d == null) {
                contentValues.put("d", "");
            } else {
                contentValues.put("d", partPo.d);
            }

            if (partPo.i == null) {
                contentValues.put("i", "");
            } else {
                contentValues.put("i", partPo.i);
            }
            ((SQLiteDatabase) database).insert("t_part", null, contentValues);
            int count = countRows("t_part");
            // Past 100 rows, drop the oldest and keep the newest 50.
            if (count > 100) {
                // Example: 101 rows after the insert gives an excess of 51, which leaves the
                // newest 50.
                int excess = count - 50;
                trimTable(excess, "t_part");
            }
            return;
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Relies on ascending AUTOINCREMENT ids: the numRowsToRemove smallest _id values are the
     * earliest inserted rows.
     */
    public final void trimTable(int numRowsToRemove, String tableName) {
        ((SQLiteDatabase) database).execSQL("DELETE FROM " + tableName + " WHERE _id IN (SELECT _id FROM " + tableName + " ORDER BY _id ASC LIMIT " + numRowsToRemove + ")");
    }

    public final void execute(Runnable runnable) {
        ((ExecutorService) executor).execute(new RunnableWrapper(runnable, 0));
    }

    public final String queryRandomImage() {
        String imagePath = null;
        Cursor cursor = null;
        try {
            // LIMIT 1 leaves at most one row. Its d text goes to v_2.j0 with ImageFo.class, and
            // the bd of a non-null result is returned. The method returns null when nothing
            // matches or an exception occurs.
            String sqlQuery = "SELECT * FROM t_part WHERE t = 30021 ORDER BY RANDOM() LIMIT 1 ";
            cursor = ((SQLiteDatabase) database).rawQuery(sqlQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String json = cursor.getString(cursor.getColumnIndex("d"));
                    ImageFo imageFo = (ImageFo) v_2.j0(json, ImageFo.class);
                    if (imageFo != null) {
                        imagePath = imageFo.bd;
                    }
                }
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }

    public final int countRows(String s) {
        String queryString = "SELECT COUNT(1) FROM " + s;
        Cursor cursor = ((SQLiteDatabase) database).rawQuery(queryString, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public final long queryFileTime(String imgName) {
        try {
            String sql = "SELECT c FROM t_file WHERE n = ?";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{String.valueOf(imgName)});
            long time = -1;
            // -1 is the shared answer for an unknown name and for a failed query.
            if (cursor != null && cursor.moveToFirst()) {
                time = cursor.getLong(cursor.getColumnIndex("c"));
            }
            if (cursor != null) {
                cursor.close();
            }
            return time;
        } catch (Exception exception) {
            DeviceInfo.reportError("queryFile error", exception, false, false);
            return -1;
        }
    }

    public final void queryLogs(int logLevel, boolean sortByTimeDesc, LogActionConsumer callback) {
        // Example: level 2 with sortByTimeDesc true yields WHERE level >= 2 ORDER BY timestamp
        // DESC LIMIT 5000.
        String query = "SELECT * FROM log_table WHERE level >= "
                + logLevel +
                " ORDER BY timestamp " +
                (sortByTimeDesc ? " DESC " : " ASC ") + " LIMIT 5000;";
        // MultiTask type 0 runs the query on the executor and hands the open Cursor to callback on
        // that thread, which leaves closing it to the callback.
        execute(new MultiTask(this, query, callback, 0));
    }
}
