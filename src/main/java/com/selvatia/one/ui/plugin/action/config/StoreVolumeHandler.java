/*
 * Handles two actions of StoreVolumeActivity, chosen by mode. Mode 0 only clears the error shown
 * on errorView. Any other mode opens a volume popup whose pick returns to a fresh instance, and
 * that instance's accept stores it in volumeWo.i and rebuilds the items.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

public final class StoreVolumeHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final StoreVolumeActivity activity;

    public StoreVolumeHandler(StoreVolumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final StoreVolumeActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Nothing is redrawn here, and only the error state changes.
                activity.errorView.clearError();
                return;
            default:
                int i = StoreVolumeActivity.DEFAULT_VALUE;

                // The popup preselects the boxed volumeWo.i, lists AppUtils.volumeOptions() and
                // uses ConfigDescFormatter 8 and 9. The pick returns to a mode-2 handler.
                PopupDialog dialog = new PopupDialog(activity,
                        Integer.valueOf(activity.volumeWo.i),
                        AppUtils.volumeOptions(),
                        new ConfigDescFormatter(8),
                        new ConfigDescFormatter(9),
                        new StoreVolumeHandler(activity, 2));
                dialog.show();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final StoreVolumeActivity activity = this.activity;
        // The cast needs an Integer result. The change is shown through refreshItems.
        Integer num = (Integer) obj;
        activity.volumeWo.i = num;
        activity.refreshItems();
    }
}
