/*
 * Holds a single PluginDetailActivity reference in a final field, set once by the constructor.
 */
package app.ad;

import com.selvatia.one.ui.plugin.detail.PluginDetailActivity;

public final class DetailActivityHolder {
    public final PluginDetailActivity activity;

    public DetailActivityHolder(PluginDetailActivity activity) {
        this.activity = activity;
    }
}
