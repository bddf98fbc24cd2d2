/*
 * Finishes a plugin-creation request for SavePluginActivity; the mode chosen at construction
 * decides whether accept handles success or failure. Mode 0 refreshes rules through CoreManager,
 * sets the shared static flag t_2.d and closes the screen; any other mode treats the value as an
 * HttpErr and picks a message from its code.
 */
package app.plugin.save;

import android.app.Activity;

import com.selvatia.core.CoreManager;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;

import app.callback.ResultConsumer;
import okio.t_2;

public final class CreatePluginCallback implements ResultConsumer {
    public final int mode;
    public final SavePluginActivity activity;

    public CreatePluginCallback(SavePluginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object p) {
        Activity activity = this.activity;
        // Any mode other than 0 runs the failure branch, so SaveClickListener passes 0 for the
        // success callback and 1 for the error callback.
        switch (mode) {
            case 0:
                CoreManager.INSTANCE.queryUsefulRules();
                t_2.d = true;
                t_2.J0(R.string.plugin_created);
                activity.finish();
                return;
            default: {
                // The cast throws ClassCastException if the error callback is handed anything
                // other than an HttpErr.
                HttpErr err = (HttpErr) p;
                // 403: creating requires VIP
                if (err.getCode() == 403) {
                    DialogUtils.INSTANCE.showNoVipCreateSourceDialog(activity);
                } else {
                    t_2.J0(R.string.plugin_create_failed);
                }
                return;
            }
        }
    }
}
