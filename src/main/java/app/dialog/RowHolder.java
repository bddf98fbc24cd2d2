package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon, title and subtitle views of one list row.
 */
public final class RowHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
