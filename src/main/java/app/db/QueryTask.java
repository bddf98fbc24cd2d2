/*
 * Executor task that reads history or part rows into lists. Type 0 loads every history row and
 * other types load only the rows with type 2; both hand the list to the callback on the main
 * thread through CallbackTask. Type 1 loads parts newest first and calls the callback directly on
 * the executor thread.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.callback.ResultConsumer;

import com.selvatia.core.bean.po.HistoryPo;
import com.selvatia.core.bean.po.PartPo;

import java.util.ArrayList;
import java.util.List;

public final class QueryTask implements Runnable {
    public final int type;
    public final DbManager manager;
    public final ResultConsumer callback;

    public QueryTask(DbManager manager, ResultConsumer callback, int type) {
        this.type = type;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ResultConsumer callback = this.callback;
                DbManager manager = this.manager;
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery("SELECT * FROM t_history", null);
                // A null cursor means the callback is never called for this type.
                if (cursor != null) {
                    ArrayList<HistoryPo> result = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        HistoryPo history = DbManager.readHistory(cursor);
                        result.add(history);
                    }
                    ((Handler) manager.handler).post(new CallbackTask(1, result, callback));
                    cursor.close();
                }
                break;
            }
            case 1: {
                ResultConsumer callback = this.callback;
                DbManager manager = this.manager;
                // Created before the query, so the callback gets an empty list rather than nothing
                // when the cursor is null or has no rows.
                List<PartPo> result = new ArrayList<>();
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery("SELECT * FROM t_part ORDER BY _id DESC ", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PartPo po = new PartPo();
                        // cid is not read, so the returned PartPo objects carry only t, n, d, i
                        // and _id.
                        po.t = cursor.getInt(cursor.getColumnIndex("t"));
                        po.n = cursor.getString(cursor.getColumnIndex("n"));
                        po.d = cursor.getString(cursor.getColumnIndex("d"));
                        po.i = cursor.getString(cursor.getColumnIndex("i"));
                        po.id = cursor.getInt(cursor.getColumnIndex("_id"));
                        result.add(po);
                    }
                    cursor.close();
                }
                // Runs on the executor thread, unlike the other two branches, so a consumer that
                // touches views must switch threads itself.
                callback.accept(result);
                break;
            }
            default: {
                ResultConsumer callback = this.callback;
                DbManager manager = this.manager;
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery("SELECT * FROM t_history WHERE type = 2", null);
                if (cursor != null) {
                    ArrayList<HistoryPo> result = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        HistoryPo history = DbManager.readHistory(cursor);
                        result.add(history);
                    }
                    ((Handler) manager.handler).post(new CallbackTask(0, result, callback));
                    cursor.close();
                }
            }
        }
    }
}
