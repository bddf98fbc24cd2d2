/*
 * Plain holder that pairs a row's title text view with its content view.
 */
package app.about;

import android.view.View;
import android.widget.TextView;

public final class ItemHolder {
    public TextView titleView;
    public View contentView;
}
