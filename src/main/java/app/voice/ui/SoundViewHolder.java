/*
 * Caches the title and icon views of one sound row as that row's tag.
 */
package app.voice.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class SoundViewHolder {
    public TextView title;
    public ImageView icon;
}
