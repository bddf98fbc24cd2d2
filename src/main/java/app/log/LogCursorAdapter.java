/*
 * Binds log rows from a cursor with level, timestamp and content columns to list items, colouring
 * each message by its level. The adapter starts without a cursor, and rows arrive through
 * changeCursor. newView builds each item once and caches its text views in a LogViewHolder tag,
 * which bindView then reuses.
 */
package app.log;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import app.prefs.DateUtils;

import com.selvatia.one.R;

import kotlinx.coroutines.v_2;

public final class LogCursorAdapter extends CursorAdapter {
    /**
     * When true, times include month and day; LogActionConsumer toggles it.
     */
    public boolean showDate;

    public LogCursorAdapter(Context context) {
        super(context, null, 0);
    }

    @Override // android.widget.CursorAdapter
    public final void bindView(View view, Context context, Cursor cursor) {
        // Relies on the tag set in newView, so every bound view must come from this adapter.
        LogViewHolder logViewHolder = (LogViewHolder) view.getTag();
        long level = cursor.getLong(cursor.getColumnIndex("level"));
        long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        String string = cursor.getString(cursor.getColumnIndex("content"));
        String timeText = this.showDate ? DateUtils.format(timestamp, "MM-dd HH:mm:ss.SSS") : DateUtils.format(timestamp, "HH:mm:ss.SSS");
        logViewHolder.message.setText(string);
        logViewHolder.time.setText(timeText);
        // Level 310, and any level other than 320 or 330, takes its colour from v_2; 320 and 330
        // use fixed colour values.
        if (level == 310) {
            logViewHolder.message.setTextColor(v_2.U());
            return;
        }
        if (level == 320) {
            logViewHolder.message.setTextColor(-26624);
        } else if (level == 330) {
            logViewHolder.message.setTextColor(-38037);
        } else {
            logViewHolder.message.setTextColor(v_2.P());
        }
    }

    @Override // android.widget.CursorAdapter
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_log, viewGroup, false);
        LogViewHolder logViewHolder = new LogViewHolder();
        logViewHolder.message = (TextView) inflate.findViewById(R.id.message);
        logViewHolder.time = (TextView) inflate.findViewById(R.id.time);
        inflate.setTag(logViewHolder);
        return inflate;
    }
}
