/*
 * Callback for the volume screen, chosen by mode. run() opens dialogs or clears the error, and the
 * result methods store the picked value into volumeAo and refresh the text. Mode 1 opens the
 * stream picker, answered by mode 5. Modes 2 and 3 both open the volume dialog. Modes other than 0
 * to 3 open a picker for f, answered by mode 6.
 */
package app.voice.ui;

import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.ui.plugin.action.voice.VolumeActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionCallback;
import app.callback.FloatCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.image.AppUtils;

public final class VolumeCallback implements ActionCallback, ResultConsumer, FloatCallback {
    public final int mode;
    public final VolumeActivity activity;

    public VolumeCallback(VolumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Although written first, this branch runs only for modes other than 0 to 3.
            default: {
                List<Integer> list = new ArrayList<>();
                list.add(1);
                list.add(8);
                new PopupDialog(activity, activity.volumeAo.f, list, new BubbleActionCallback(28), new VolumeCallback(activity, 6)).show();
                break;
            }

            case 3: {
                VolumeActivity.showVolumeDialog(activity);
                break;
            }

            case 2: {
                VolumeActivity.showVolumeDialog(activity);
                break;
            }
            case 1: {
                List<Integer> list = AppUtils.getStreamTypes();
                // The offered values come from AppUtils.getStreamTypes(), and the pick returns
                // through accept in mode 5.
                new PopupDialog(activity, activity.volumeAo.s, list, new BubbleActionCallback(26), new BubbleActionCallback(27), new VolumeCallback(activity, 5)).show();
                break;
            }
            case 0:
                activity.ruleErrorView.clearError();
        }
    }

    @Override
    public final void accept(Object result) {
        switch (mode) {
            case 5: {
                activity.volumeAo.s = (Integer) result;
                activity.refreshText();
                break;
            }
            default: {
                // Any mode other than 5 stores the result into f.
                activity.volumeAo.f = (Integer) result;
                activity.refreshText();
                break;
            }
        }
    }

    @Override
    public final void acceptFloat(float result) {
        // The cast truncates toward zero, so 7.9 becomes 7. Every mode stores into v.
        activity.volumeAo.v = (int) result;
        activity.refreshText();
    }
}
