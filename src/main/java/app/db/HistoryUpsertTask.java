/*
 * Executor task that writes one HistoryPo to t_history. Type 0, used by DbManager.saveHistory,
 * treats title as the key: it inserts a new row when no row has that title, and otherwise updates
 * the matching rows only if the stored entry's hash code differs. Any other type updates the row
 * chosen by the entity's _id, including its title.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvatia.core.bean.po.HistoryPo;

public final class HistoryUpsertTask implements Runnable {
    public final int type;
    public final DbManager manager;
    public final HistoryPo history;

    public HistoryUpsertTask(DbManager manager, HistoryPo history, int type) {
        this.type = type;
        this.manager = manager;
        this.history = history;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                HistoryPo historyPo = history;
                DbManager dbManager = manager;
                String rawQuery = "SELECT * FROM t_history WHERE title = ?";
                SQLiteDatabase database = (SQLiteDatabase) dbManager.database;
                Cursor cursor = database.rawQuery(rawQuery, new String[]{String.valueOf(historyPo.title)});
                // getCount is checked before moveToFirst, so an empty cursor falls through to the
                // insert branch.
                if (cursor != null && cursor.getCount() > 0) {
                    // Existing title: only rewrite the row when the stored entry differs.
                    if (cursor.moveToFirst()) {
                        HistoryPo historyPoOld = DbManager.readHistory(cursor);
                        // readHistory fills id from the stored row, so this comparison depends on
                        // what HistoryPo.hashCode includes; equal hashes skip the write.
                        if (historyPoOld.hashCode() != historyPo.hashCode()) {
                            ContentValues values = new ContentValues();
                            values.put("emoji", historyPo.emoji);
                            values.put("config", historyPo.config);
                            values.put("type", historyPo.type);
                            // The where clause matches by title, so every row sharing this title
                            // gets the same emoji, config and type, while password and hide keep
                            // their stored values.
                            database.update("t_history", values, "title = ? ", new String[]{historyPo.title});
                        }
                    }
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", historyPo.title);
                    values.put("emoji", historyPo.emoji);
                    values.put("config", historyPo.config);
                    values.put("type", historyPo.type);
                    // password and hide are NOT NULL with no default, so new rows get an empty
                    // password and hide 0.
                    values.put("password", "");
                    values.put("hide", 0);
                    database.insert("t_history", null, values);
                }
                if (cursor != null) {
                    cursor.close();
                }
                break;
            }
            default: {
                HistoryPo po = history;
                ContentValues values = new ContentValues();
                values.put("emoji", po.emoji);
                values.put("config", po.config);
                values.put("type", po.type);
                values.put("title", po.title);

                ((SQLiteDatabase) manager.database).update("t_history", values,
                        "_id = ? ",
                        new String[]{po.id + ""});
            }
        }
    }
}
