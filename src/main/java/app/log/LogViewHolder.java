/*
 * Holds one log row's message and time views for LogCursorAdapter.
 */
package app.log;

import android.widget.TextView;

public final class LogViewHolder {
    public TextView message;
    public TextView time;
}
