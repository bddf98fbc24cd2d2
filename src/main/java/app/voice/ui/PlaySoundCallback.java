/*
 * Callback for the sound screen, with behaviour fixed by the mode given at construction. run()
 * reacts to taps on the activity, and accept() takes results from a picker dialog or an upload.
 * Mode 1 opens a picker that answers through a new instance in mode 3, and PlaySoundClickListener
 * hands an instance in mode 4 to the upload.
 */
package app.voice.ui;

import android.content.Intent;

import com.selvatia.one.ui.main.part.base.UploadPartActivity;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.ui.plugin.action.voice.PlaySoundActivity;
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity;
import com.selvatia.one.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import kotlinx.coroutines.v_2;

public final class PlaySoundCallback implements ActionCallback, ResultConsumer {
    public final int mode;
    public final PlaySoundActivity activity;

    public PlaySoundCallback(PlaySoundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 returns the activity to mode 0 and clears its error only when it is not already
        // there. Mode 1 opens the picker. Any other mode starts SelectSoundActivity with request
        // code 2021.
        switch (mode) {
            case 0: {
                if (activity.mode != 0) {
                    activity.mode = 0;
                    activity.ruleErrorView.clearError();
                    activity.refreshText();
                }
                break;
            }
            case 1: {
                List<Integer> options = new ArrayList<>();
                options.add(1);
                options.add(5);
                options.add(6);
                options.add(4);
                // The current soundAo.s is passed in as the selected value. The chosen Integer
                // comes back through accept in mode 3.
                new PopupDialog(activity, activity.soundAo.s, options, new BubbleActionCallback(18), new BubbleActionCallback(19), new PlaySoundCallback(activity, 3)).show();
                break;
            }
            default: {
                Intent intent = new Intent(activity, SelectSoundActivity.class);
                activity.startActivityForResult(intent, 2021);
                break;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 3: {
                Integer stream = (Integer) obj;
                // A null result leaves s unchanged.
                if (stream != null) {
                    activity.soundAo.s = stream;
                    activity.refreshText();
                }
                break;
            }
            default: {
                // Upload result: only the first string is kept, so an empty list throws. The
                // progress dialog opened before the upload is closed. Then the serialized soundAo
                // goes to UploadPartActivity with partType 30070, and this screen finishes.
                List<String> result = (List<String>) obj;
                activity.soundAo.bd = result.get(0);
                DialogUtils.INSTANCE.dismissProgress();
                Intent intent = new Intent(activity, UploadPartActivity.class);
                intent.putExtra("partType", 30070);
                intent.putExtra("partData", v_2.E0(activity.soundAo));
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
