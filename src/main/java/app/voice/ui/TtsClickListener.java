/*
 * Buttons of the TTS screen: mode 0 saves the settings, and any other mode speaks a preview. While
 * the activity flags its text as empty, both only call v_2.z0 on statusView.
 */
package app.voice.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatia.core.utils.TTSManager;
import com.selvatia.one.ui.plugin.action.voice.TTSActivity;

import kotlinx.coroutines.v_2;

public final class TtsClickListener implements View.OnClickListener {
    public final int mode;
    public final TTSActivity activity;

    public TtsClickListener(TTSActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                if (activity.isTextEmpty) {
                    v_2.z0(activity.statusView);
                } else {
                    // The serialized ttsAo is returned inside actionCo under extra "k" with
                    // RESULT_OK, then the screen closes.
                    activity.actionCo.dataJson = v_2.E0(activity.ttsAo);
                    Intent intent = new Intent();
                    intent.putExtra("k", activity.actionCo);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            }
            default: {
                if (activity.isTextEmpty) {
                    v_2.z0(activity.statusView);
                } else {
                    // Speaks whatever statusView currently shows, using the current ttsAo
                    // settings.
                    TTSManager.INSTANCE.speak(activity.statusView.getText().toString(), activity.ttsAo);
                }
                break;
            }
        }
    }
}
