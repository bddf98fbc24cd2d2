/*
 * Handles taps and dialog results on the open-app configuration screen, with behaviour chosen by
 * mode. run opens a PopupDialog for openAppBo.t (mode 0), app selection (modes 1 and 2),
 * SelectDetailPageActivity (mode 3) or a PopupDialog for openAppBo.k (mode 4); any other mode
 * clears errorView. Each dialog gets a new listener whose mode routes the chosen value back
 * through accept. There, mode 6 writes k and every other mode writes t, each followed by
 * refreshText.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import com.selvatia.one.ui.main.mine.MineResultHandler;

import java.util.Arrays;

public final class OpenAppListener implements ActionCallback, ResultConsumer {
    public final int mode;
    public final OpenAppActivity activity;

    public OpenAppListener(OpenAppActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                int int0 = OpenAppActivity.ZERO;
                activity.getClass();
                // Mode 7 has no case in run, so this listener only matters for accept, where it
                // takes the default branch and writes the chosen 0 or 1 to t.
                new PopupDialog(activity, activity.openAppBo.t, Arrays.asList(0, 1), new MineResultHandler(26), new MineResultHandler(27), new OpenAppListener(activity, 7)).show();
            }

            case 1, 2 -> {
                OpenAppActivity.launchSelectApp(activity);
            }

            case 3 -> {
                int int0 = OpenAppActivity.ZERO;
                activity.getClass();
                // The current p and c values travel as the extras "app" and "page", and the result
                // comes back to the activity's onActivityResult under request code 2002.
                Intent intent = new Intent(activity, SelectDetailPageActivity.class);
                intent.putExtra("app", activity.openAppBo.p);
                intent.putExtra("page", activity.openAppBo.c);
                activity.startActivityForResult(intent, 2002);
            }

            case 4 -> {
                int int0 = OpenAppActivity.ZERO;
                activity.getClass();
                new PopupDialog(activity, activity.openAppBo.k, Arrays.asList(true, false), new MineResultHandler(25), new OpenAppListener(activity, 6)).show();
            }


            default -> {
                activity.errorView.clearError();
            }
        }
    }

    @Override
    public final void accept(Object p1) {
        switch (mode) {
            case 6 -> {
                Boolean boolLcations = (Boolean) p1;
                // Boolean.TRUE.equals turns a null result into false rather than throwing.
                activity.openAppBo.k = Boolean.TRUE.equals(boolLcations);
                activity.refreshText();
            }

            default -> {
                Integer integer = (Integer) p1;
                // A null result leaves t unchanged and skips the refresh.
                if (integer != null) {
                    activity.openAppBo.t = integer;
                    activity.refreshText();
                } else {
                    int int0 = OpenAppActivity.ZERO;
                    activity.getClass();
                }
            }
        }
    }

}
