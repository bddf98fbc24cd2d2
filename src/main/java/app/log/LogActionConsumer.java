/*
 * Handles results for the log screen, and the action code chosen at construction decides how the
 * incoming object is read. Code 0 takes a cursor of log rows and forwards it with the activity to
 * the UI thread. Code 1 takes an Integer picked from the log menu and then reloads, reorders,
 * clears, exports or switches logging off. Any other code, which the menu's export choice creates
 * for its database query, writes the rows to an HTML file in the cache directory and shares it.
 */
package app.log;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import app.callback.ResultConsumer;
import app.db.DbManager;
import app.image.AppUtils;
import app.prefs.DateUtils;
import app.prefs.DeviceInfo;
import app.prefs.FileHelper;
import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.one.ui.main.history.log.LogActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogActionConsumer implements ResultConsumer {
    public final int action;
    public final LogActivity activity;

    public LogActionConsumer(LogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * obj must match the action: a Cursor for 0 and for the export path, an Integer for 1; a wrong
     * type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        int action = this.action;
        LogActivity activity = this.activity;
        switch (action) {
            case 0:
                Cursor cursor = (Cursor) obj;
                int defaultValue = LogActivity.defaultValue;
                activity.getClass();
                // Posting through runOnUiThread keeps the handoff on the UI thread whatever thread
                // delivers the result.
                activity.runOnUiThread(new androidx.core.content.res.TwoValueRunnable(21, activity, cursor));
                return;
            case 1:
                Integer logLevel = (Integer) obj;
                int defaultValue2 = LogActivity.defaultValue;
                activity.getClass();
                // Unboxing here throws NullPointerException if the dialog passes null.
                int intValue = logLevel;
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            if (intValue != 5) {
                                // 300, 310, 320 and 330 select the log level to show
                                if (intValue == 300 || intValue == 310 || intValue == 320 || intValue == 330) {
                                    PreferenceStore.putInt("logLevel", logLevel.intValue());
                                    activity.loadData();
                                    return;
                                }
                                if (intValue != 9) {
                                    if (intValue == 10) {
                                        // Code 10 mirrors the enable path in LogMenuListener: the
                                        // runtime flag and the saved preference are both cleared
                                        // before the screen refreshes.
                                        DeviceInfo.debugLogEnabled = false;
                                        PreferenceStore.putBoolean("logOpen", false);
                                        activity.updateEmptyState();
                                        return;
                                    }
                                    // Any other code returns without effect.
                                    return;
                                }
                                // Code 9 queries the logs again with a consumer of action 2, which
                                // lands in the export branch below.
                                DbManager.getInstance().queryLogs(0, false, new LogActionConsumer(activity, 2));
                                return;
                            }
                            DbManager db = DbManager.getInstance();
                            db.getClass();
                            // Code 5 hands the database a runnable built from code 8, then
                            // detaches the cursor from the adapter before closing it, so the list
                            // never reads a closed cursor.
                            db.execute(new androidx.activity.RunnableDispatcher(8, db));
                            activity.logAdapter.changeCursor(null);
                            Cursor cursor2 = activity.cursor;
                            if (cursor2 != null) {
                                cursor2.close();
                                activity.cursor = null;
                                return;
                            }
                            return;
                        }
                        LogCursorAdapter logCursorAdapter = activity.logAdapter;
                        // Code 3 only flips the adapter's date flag and redraws the rows; no query
                        // is needed.
                        logCursorAdapter.showDate = !logCursorAdapter.showDate;
                        logCursorAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Code 2 inverts the saved sort preference, which counts as true when unset,
                    // then reloads.
                    PreferenceStore.putBoolean("logDesc", !PreferenceStore.getBoolean("logDesc", true));
                    activity.loadData();
                    return;
                }
                // Code 1 just reloads with the current settings.
                activity.loadData();
                return;
            default:
                // Exports the log as an HTML page and shares it
                Cursor cursor3 = (Cursor) obj;
                int defaultValue3 = LogActivity.defaultValue;
                activity.getClass();
                StringBuilder sb = new StringBuilder("<html><body><h1>\u4e00\u4e2a\u5c31\u591f\u7cfb\u7edf\u65e5\u5fd7</h1><ul>");
                // A null cursor yields a page with an empty list rather than an error.
                if (cursor3 != null) {
                    while (cursor3.moveToNext()) {
                        long timestamp = cursor3.getLong(cursor3.getColumnIndex("timestamp"));
                        int level = cursor3.getInt(cursor3.getColumnIndex("level"));
                        String string = cursor3.getString(cursor3.getColumnIndex("content"));
                        // Levels 310, 320 and 330 get the same colours as in the list, and every
                        // other level gets dark grey. Content is HTML-escaped and newlines become
                        // line breaks, so "a<b\nc" becomes "a&lt;b<br>c".
                        sb.append(String.format("<li style=\"color: %s;\">%s - %s</li>", level == 310 ? "#6B92FF" : level == 320 ? "#FF9800" : level == 330 ? "#FF6B6B" : "#212121", DateUtils.format(timestamp, "MM-dd HH:mm:ss.SSS"), TextUtils.htmlEncode(string).replace("\n", "<br>")));
                    }
                    // The cursor is closed here, after the last row, because this branch owns it.
                    cursor3.close();
                }
                sb.append("</ul></body></html>");
                final File file = new File(BaseApp.instance.getCacheDir(), "log.html");
                // Deleting the old file first means a fresh file is created for each export.
                if (file.exists()) {
                    file.delete();
                }
                final String html = sb.toString();
                if (html != null) {
                    if (!FileHelper.ensureFile(file)) {
                        file.toString();
                    } else {
                        BufferedWriter bufferedWriter = null;
                        try {
                            // append is false, so the file is written from the start.
                            bufferedWriter = new BufferedWriter(new FileWriter(file, false));
                            bufferedWriter.write(html);
                            bufferedWriter.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write failure the exception text is shown in a toast on the UI
                            // thread, and the method returns before sharing.
                            activity.runOnUiThread(() -> Toast.makeText(activity, String.valueOf(e), Toast.LENGTH_LONG).show());
                            return;
                        } finally {
                            // The writer is closed in every outcome; a failure to close is only
                            // printed.
                            if (bufferedWriter != null) {
                                try {
                                    bufferedWriter.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The share runs unless the write failed.
                AppUtils.share(AppUtils.fileToUri(file));
                return;
        }
    }
}
