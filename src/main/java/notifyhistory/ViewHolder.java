/*
 * Caches the views of one history row so bindView skips repeated findViewById lookups.
 */
package notifyhistory;

import android.widget.ImageView;

import com.selvatia.core.widgets.ShaderLinearLayout;
import com.selvatia.core.widgets.ShaderTextView;

public final class ViewHolder {

    public ShaderLinearLayout root;
    public ImageView appIcon, bigIcon;
    public ShaderTextView titleView, contentView, timeView, appNameView;
}
