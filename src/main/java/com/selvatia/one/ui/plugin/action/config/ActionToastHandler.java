/*
 * Opens the five field editors of ActionToastActivity's toastAo and stores what they return. run,
 * chosen by mode 0 to 4, opens an input or popup dialog for one field. It hands that dialog a new
 * handler whose mode, 5 to 9, tells accept which field to write. The pairs are 0 to 7 for a, 1 to
 * 6 for e, 2 to 9 for b, 3 to 8 for f, and any other run mode to 5 for c. Every accept path stores
 * the value and calls refreshText.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.view.View;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;
import app.dialog.PopupDialog;

import com.selvatia.one.ui.main.mine.MineResultHandler;

public final class ActionToastHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final ActionToastActivity activity;

    public ActionToastHandler(ActionToastActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final ActionToastActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Each edit starts by hiding summaryView, which the click listener makes visible
                // when summary fails its check.
                activity.summaryView.setVisibility(View.GONE);
                InputDialog firstInput = new InputDialog(activity, activity.toastAo.a, new ActionToastHandler(activity, 7), false);
                firstInput.show();
                return;
            case 1:
                activity.summaryView.setVisibility(View.GONE);
                // The popup lists activity.values with the boxed e preselected and
                // MineResultHandler(18) alongside. The choice returns to a mode-6 handler.
                PopupDialog firstPopup = new PopupDialog(activity, Integer.valueOf(activity.toastAo.e), activity.values, new MineResultHandler(18), new ActionToastHandler(activity, 6));
                firstPopup.show();
                return;
            case 2:
                activity.summaryView.setVisibility(View.GONE);
                InputDialog secondInput = new InputDialog(activity, activity.toastAo.b, new ActionToastHandler(activity, 9), false);
                secondInput.show();
                return;
            case 3:
                activity.summaryView.setVisibility(View.GONE);
                // This mirrors mode 1 for field f, using MineResultHandler(19), and the result
                // returns to mode 8.
                PopupDialog secondPopup = new PopupDialog(activity, Integer.valueOf(activity.toastAo.f), activity.values, new MineResultHandler(19), new ActionToastHandler(activity, 8));
                secondPopup.show();
                return;
            // Every run mode above 3 edits c.
            default:
                activity.summaryView.setVisibility(View.GONE);
                InputDialog thirdInput = new InputDialog(activity, activity.toastAo.c, new ActionToastHandler(activity, 5), false);
                thirdInput.show();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final int mode = this.mode;
        final ActionToastActivity activity = this.activity;
        switch (mode) {
            // Each case casts obj to its field's type, so a result of the wrong type throws
            // ClassCastException.
            case 5: {
                String value = (String) obj;
                activity.toastAo.c = value;
                activity.refreshText();
                return;
            }
            case 6: {
                Integer value = (Integer) obj;
                activity.toastAo.e = value;
                activity.refreshText();
                return;
            }
            case 7: {
                String value = (String) obj;
                activity.toastAo.a = value;
                activity.refreshText();
                return;
            }
            case 8: {
                Integer value = (Integer) obj;
                activity.toastAo.f = value;
                activity.refreshText();
                return;
            }
            // Mode 9 from the second input dialog lands here and writes b. So does any mode
            // without its own case.
            default: {
                String value = (String) obj;
                activity.toastAo.b = value;
                activity.refreshText();
                return;
            }
        }
    }
}
