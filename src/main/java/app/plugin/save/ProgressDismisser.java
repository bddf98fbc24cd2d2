/*
 * Closes the shared progress dialog when a save request completes. Every mode, including any value
 * outside 0 to 17, reaches the same dismissProgress call on the held DialogUtils, so the mode only
 * tells instances apart where they are created. SaveClickListener and EditPluginCallback pass 0
 * for plugin creation and 1 for plugin editing, after calling showProgress on the same DialogUtils
 * instance.
 */
package app.plugin.save;

import app.callback.ActionCallback;

import com.selvatia.one.view.dialog.DialogUtils;

public final class ProgressDismisser implements ActionCallback {
    public final int mode;
    public final DialogUtils utils;

    /**
     * The mode is stored but has no effect on which dialog call runs; changing it cannot change
     * behaviour unless run gains distinct branches.
     */
    public ProgressDismisser(DialogUtils utils, int mode) {
        this.mode = mode;
        this.utils = utils;
    }

    @Override
    public final void run() {
        // Each branch is identical, so a new mode value needs no new case here to be handled.
        switch (mode) {
            case 0:
                utils.dismissProgress();
                return;
            case 1:
                utils.dismissProgress();
                return;
            case 2:
                utils.dismissProgress();
                return;
            case 3:
                utils.dismissProgress();
                return;
            case 4:
                utils.dismissProgress();
                return;
            case 5:
                utils.dismissProgress();
                return;
            case 6:
                utils.dismissProgress();
                return;
            case 7:
                utils.dismissProgress();
                return;
            case 8:
                utils.dismissProgress();
                return;
            case 9:
                utils.dismissProgress();
                return;
            case 10:
                utils.dismissProgress();
                return;
            case 11:
                utils.dismissProgress();
                return;
            case 12:
                utils.dismissProgress();
                return;
            case 13:
                utils.dismissProgress();
                return;
            case 14:
                utils.dismissProgress();
                return;
            case 15:
                utils.dismissProgress();
                return;
            case 16:
                utils.dismissProgress();
                return;
            case 17:
                utils.dismissProgress();
                return;
            // Values outside 0 to 17 land here and still dismiss the dialog, so no mode leaves the
            // progress showing.
            default:
                utils.dismissProgress();
        }
    }
}
