/*
 * Wires the TTS settings screen to its dialogs through a mode number. In modes 0 to 6 and the
 * default, run() opens a dialog for one ttsAo field and passes a new TtsCallback whose mode stands
 * for that field. accept or acceptFloat then writes the returned value and refreshes the text.
 * Pairs: 6 opens f (answered by 9), 3 opens a (11), 5 opens b (13), 4 opens e (14), 2 opens q (8),
 * 1 opens p (12), 0 opens r (10) and the default opens c (15).
 */
package app.voice.ui;

import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.ui.plugin.action.voice.TTSActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionCallback;
import app.callback.FloatCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;
import app.dialog.PopupDialog;

public final class TtsCallback implements ActionCallback, ResultConsumer, FloatCallback {
    public final int mode;
    public final TTSActivity activity;

    public TtsCallback(TTSActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 6: {
                List<Integer> list = activity.options;
                // Uses the same option list from the activity as mode 4.
                new PopupDialog(activity, activity.ttsAo.f, list, new BubbleActionCallback(24), new TtsCallback(activity, 9)).show();
                break;
            }
            case 3: {
                InputDialog dialog = new InputDialog(activity, activity.ttsAo.a, new TtsCallback(activity, 11), false);
                dialog.show();
                break;
            }

            case 5: {
                InputDialog dialog = new InputDialog(activity, activity.ttsAo.b, new TtsCallback(activity, 13), false);
                dialog.show();
                break;
            }

            case 4: {
                List<Integer> list = activity.options;
                new PopupDialog(activity, activity.ttsAo.e, list, new BubbleActionCallback(25), new TtsCallback(activity, 14)).show();
                break;
            }
            case 2: {
                List<Integer> list = new ArrayList<>();
                list.add(0);
                list.add(1);
                // Only the values 0 and 1 are offered for q.
                new PopupDialog(activity, activity.ttsAo.q, list, new BubbleActionCallback(23), new TtsCallback(activity, 8)).show();
                break;
            }

            case 1: {
                // A float dialog is given the current p with 0.2 and 5.0. Its value returns
                // through acceptFloat in mode 12, which falls to the default branch there.
                new PopupDialog(activity, activity.ttsAo.p, 0.2f, 5.0f, new TtsCallback(activity, 12)).show();
                break;
            }
            case 0: {
                // The same kind of dialog for r, with 0.2 and 3.0. Mode 10 has its own acceptFloat
                // branch.
                new PopupDialog(activity, activity.ttsAo.r, 0.2f, 3.0f, new TtsCallback(activity, 10)).show();
                break;
            }
            default: {
                // Any mode without a label edits c, and mode 15 carries the answer.
                InputDialog dialog = new InputDialog(activity, activity.ttsAo.c, new TtsCallback(activity, 15), false);
                dialog.show();
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            // Case labels match by value regardless of order, so this default handles mode 15 and
            // any other unlisted mode by storing a String into c.
            default: {
                activity.ttsAo.c = (String) obj;
                activity.refreshText();
                break;
            }
            case 14: {
                activity.ttsAo.e = (Integer) obj;
                activity.refreshText();
                break;
            }
            case 13: {
                activity.ttsAo.b = (String) obj;
                activity.refreshText();
                break;
            }
            case 11: {
                activity.ttsAo.a = (String) obj;
                activity.refreshText();
                break;
            }
            case 8: {
                activity.ttsAo.q = (Integer) obj;
                activity.refreshText();
                break;
            }
            case 9: {
                activity.ttsAo.f = (Integer) obj;
                activity.refreshText();
                break;
            }
        }
    }

    @Override
    public final void acceptFloat(float x) {
        switch (mode) {
            // The default covers mode 12 from the p dialog.
            default: {
                activity.ttsAo.p = x;
                activity.refreshText();
                break;
            }
            case 10: {
                activity.ttsAo.r = x;
                activity.refreshText();
                break;
            }
        }
    }
}
