/*
 * Maps taps on the text-replacement screen to the activity's dialogs and writes dialog results
 * into activity.replaceData. run picks one of four static dialog helpers by mode: the type dialog
 * for 0, 5, 7 and 11, the text dialog for 1, 6 and 8, the mode dialog for 2, 4, 9 and 12, and the
 * summary dialog for 3, 10 and every other value. accept writes o for mode 14, r for 15, c for 16
 * and v for any other mode, then calls refreshItems so the screen shows the new value.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

public final class ReplaceTextListener implements ActionCallback, ResultConsumer {
    public final int mode;
    public final ReplaceTextActivity activity;

    public ReplaceTextListener(ReplaceTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                ReplaceTextActivity.showTypeDialog(activity);
            }

            case 1 -> {
                ReplaceTextActivity.showTextDialog(activity);
            }

            case 2 -> {
                ReplaceTextActivity.showModeDialog(activity);
            }

            case 3,10 -> {
                ReplaceTextActivity.showSummaryDialog(activity);
            }

            case 4 -> {
                ReplaceTextActivity.showModeDialog(activity);
            }

            case 5 -> {
                ReplaceTextActivity.showTypeDialog(activity);
            }

            case 6 -> {
                ReplaceTextActivity.showTextDialog(activity);
            }

            case 7 -> {
                ReplaceTextActivity.showTypeDialog(activity);
            }

            case 8 -> {
                ReplaceTextActivity.showTextDialog(activity);
            }

            case 9 -> {
                ReplaceTextActivity.showModeDialog(activity);
            }

            case 11 -> {
                ReplaceTextActivity.showTypeDialog(activity);
            }

            case 12 -> {
                ReplaceTextActivity.showModeDialog(activity);
            }

            // Any mode outside 0 to 12, including the result modes 14 to 16, opens the summary
            // dialog if run is called.
            default -> {
                ReplaceTextActivity.showSummaryDialog(activity);
            }
        }

    }

    @Override // app.callback.ResultConsumer
    public final void accept(Object p1) {
        // The casts are unchecked: mode 14 and the default branch expect an Integer, while modes
        // 15 and 16 expect a String, and a result of the wrong type throws ClassCastException.
        switch (mode) {
            case 14 -> {
                Integer integer = (Integer) p1;
                activity.replaceData.o = integer;
                activity.refreshItems();
            }

            case 15 -> {
                String libraries = (String) p1;
                activity.replaceData.r = libraries;
                activity.refreshItems();
            }

            case 16 -> {
                String libraries = (String) p1;
                activity.replaceData.c = libraries;
                activity.refreshItems();
            }

            default -> {
                Integer integer = (Integer) p1;
                activity.replaceData.v = integer;
                activity.refreshItems();
            }
        }
    }

}
