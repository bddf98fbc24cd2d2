/*
 * Caches a row's icon, title and check views; AppListAdapter stores it as the row's tag.
 */
package selectapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    public ImageView icon;
    public TextView title;
    public View check;
}
