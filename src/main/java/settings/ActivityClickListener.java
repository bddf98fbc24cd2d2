package settings;

import android.view.View;

import com.selvatia.one.R;
import com.selvatia.one.ui.SettingsActivity;

import app.image.AppUtils;
import app.prefs.PreferenceStore;

import okio.t_2;

/**
 * Clicks on the settings screen that need the screen itself: 0 closes it, 1 copies the serial
 * number it shows ("SN"), 2 copies the user group number (the "one_qq_group" lookup the main
 * screen stores). Nothing is copied while the value is unknown.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int kind;

    public ActivityClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                String sn = PreferenceStore.getText("SN");
                if (!t_2.i0(sn)) {
                    AppUtils.copyText(sn);
                    t_2.J0(R.string.sn_copied);
                }
                return;
            }
            default: {
                String group = PreferenceStore.getText("one_qq_group");
                if (!t_2.i0(group)) {
                    AppUtils.copyText(group);
                    t_2.J0(R.string.qq_group_copied);
                }
                return;
            }
        }
    }
}
