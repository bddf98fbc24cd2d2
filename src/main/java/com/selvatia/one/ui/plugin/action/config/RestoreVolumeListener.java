/*
 * Drives the restore-volume setting. In run, mode 0 clears errorView, and any other mode opens a
 * PopupDialog over AppUtils.volumeOptions with the current volumeWo.i preselected. The dialog's
 * listener, created with mode 2, receives the chosen Integer in accept, stores it and calls
 * refreshItems.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

public final class RestoreVolumeListener implements ActionCallback, ResultConsumer {
    public final int mode;
    public final RestoreVolumeActivity activity;

    public RestoreVolumeListener(RestoreVolumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                activity.errorView.clearError();
            }

            default -> {
                final int int0 = RestoreVolumeActivity.DEFAULT_VALUE;
                activity.getClass();
                new PopupDialog(activity, activity.volumeWo.i, AppUtils.volumeOptions(), new ConfigDescFormatter(3), new ConfigDescFormatter(4), new RestoreVolumeListener(activity, 2)).show();
            }
        }
    }

    @Override
    public final void accept(Object p1) {
        // accept ignores mode, so any instance that is handed a result stores it as the volume.
        final Integer integer = (Integer) p1;
        activity.volumeWo.i = integer;
        activity.refreshItems();
    }

}
