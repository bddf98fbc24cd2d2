/*
 * Executor task for notification history: type 0 deletes the notifications of one history entry,
 * type 1 deletes the history row itself, and other types load that entry's notifications. Each
 * path reports back by posting to DbManager.handler, so callbacks run on the main thread after the
 * database work.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

public final class NotifyTask implements Runnable {
    public final int type;
    public final DbManager manager;
    public final long historyId;
    public final Object payload;

    public NotifyTask(DbManager manager, long historyId, Object payload, int type) {
        this.type = type;
        this.manager = manager;
        this.historyId = historyId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DbManager manager = this.manager;
                long historyId = this.historyId;
                ActionCallback callback = (ActionCallback) this.payload;
                ((SQLiteDatabase) manager.database).delete("t_notify", "historyId = " + historyId, null);
                ((Handler) manager.handler).post(new CompletionTask(0, callback));
                break;
            }
            case 1: {
                DbManager manager = this.manager;
                ActionCallback callback = (ActionCallback) this.payload;

                ((SQLiteDatabase) manager.database).delete("t_history", "_id=?", new String[]{String.valueOf(historyId)});
                ((Handler) manager.handler).post(new CompletionTask(1, callback));
                break;
            }
            default: {
                DbManager manager = this.manager;
                long id = this.historyId;
                ResultConsumer callback = (ResultConsumer) this.payload;
                String selectNotify = "SELECT * FROM t_notify WHERE historyId = " + id + " ORDER BY time DESC ";
                Cursor cursor = ((SQLiteDatabase) manager.database).rawQuery(selectNotify, null);
                // A null cursor means nothing is posted. Otherwise the open cursor crosses to the
                // main thread, and its receiver must close it.
                if (cursor != null) {
                    ((Handler) manager.handler).post(new androidx.core.content.res.TwoValueRunnable(8, callback, cursor));
                }
            }
        }
    }
}
