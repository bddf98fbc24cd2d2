/*
 * Serves two buttons of ActionToastActivity, told apart by the mode given at construction. Both
 * read activity.summary first. Only mode 0 writes a result and closes the screen.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;
import android.view.View;

/**
 * Mode 0 saves the toast, mode 1 shows it as a preview. Without a text, both only show summaryView
 * and shake it (z0).
 */
public final class ActionToastClickListener implements View.OnClickListener {

    public final int mode;
    public final ActionToastActivity activity;

    public ActionToastClickListener(ActionToastActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int mode = this.mode;
        final ActionToastActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (okio.t_2.j0(activity.summary)) {
                    activity.summaryView.setVisibility(View.VISIBLE);
                    kotlinx.coroutines.v_2.z0(activity.summaryView);
                    return;
                } else {
                    // toastAo is serialized into dataJson before actionCo is placed in the intent,
                    // so the returned action carries the current toast settings.
                    activity.actionCo.dataJson = kotlinx.coroutines.v_2.E0(activity.toastAo);
                    Intent data = new Intent().putExtra("k", activity.actionCo);
                    // -1 is Activity.RESULT_OK. The caller receives actionCo under the key "k".
                    activity.setResult(-1, data);
                    activity.finish();
                    return;
                }
            // Every mode other than 0 takes this branch, not only mode 1.
            default:
                if (okio.t_2.j0(activity.summary)) {
                    activity.summaryView.setVisibility(View.VISIBLE);
                    kotlinx.coroutines.v_2.z0(activity.summaryView);
                    return;
                } else {
                    // summary goes to K0 with false, and the activity stays open.
                    okio.t_2.K0(activity.summary, false);
                    return;
                }
        }
    }
}
