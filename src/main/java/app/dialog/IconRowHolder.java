/*
 * Keeps one row's icon and title views for CheckableListAdapter recycling.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconRowHolder {
    public ImageView icon;
    public TextView title;
}
