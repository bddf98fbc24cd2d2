/*
 * Reloads the notification history list. run queues a database task for the activity's historyId.
 * The refresher passed as its callback receives the resulting Cursor in accept and swaps it into
 * the activity's adapter.
 */
package notifyhistory;

import android.database.Cursor;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.db.DbManager;
import app.db.NotifyTask;

import com.selvatia.one.ui.main.history.notify.NotifyHistoryActivity;

public final class NotifyHistoryRefresher implements ResultConsumer, ActionCallback {
    public final NotifyHistoryActivity activity;

    public NotifyHistoryRefresher(NotifyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = NotifyHistoryActivity.NONE;
        NotifyHistoryActivity activity1 = activity;
        DbManager dbManager = DbManager.getInstance();
        long j = activity1.historyId;
        NotifyHistoryRefresher callback = new NotifyHistoryRefresher(activity1);
        // A fresh refresher handles the result, and the final 2 is passed to NotifyTask unchanged.
        dbManager.execute(new NotifyTask(dbManager, j, callback, 2));
    }

    @Override
    public final void accept(Object o) {
        Cursor cursor = (Cursor) o;
        NotifyHistoryActivity activity1 = activity;
        // The previous cursor is closed before the swap so it does not stay open once it is
        // replaced.
        if (activity1.cursor != null) {
            activity1.cursor.close();
        }

        if (null == cursor) {
            activity1.adapter.changeCursor(null);
        } else {
            activity1.cursor = cursor;
            activity1.adapter.changeCursor(cursor);
            activity1.adapter.notifyDataSetChanged();
        }
    }
}
