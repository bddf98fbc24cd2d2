/*
 * Holds one row's icon and name views.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextIconHolder {
    public ImageView icon;
    public TextView name;
}
