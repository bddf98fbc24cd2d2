package com.selvatia.one.ui.plugin.action.floats.barrage;

import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.image.AppUtils;

import com.selvatia.core.R;
import com.selvatia.one.view.dialog.DialogUtils;

import notification.NotifyVars;
import okio.t_2;

/**
 * Option labels for the pickers of the sound, TTS and volume actions, and the failure callback of
 * the sound upload. Each kind shows a value the way the action screen itself shows it:
 * <ul>
 * <li>18, 26: emoji of an audio stream; 19: sound stream name; 27: volume stream name</li>
 * <li>20: failure of OneRepo.uploadPartConfigFile (no completion callback, so it closes the
 * progress dialog)</li>
 * <li>23: TTS queue mode (1 add, else flush); 24, 25: TTS variable</li>
 * <li>28: volume UI flag (1 show, else hide)</li>
 * </ul>
 */
public final class BarrageCallback implements Mapper, ResultConsumer {
    public final int kind;

    public BarrageCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 18:
            case 26:
                return streamEmoji((Integer) value);
            case 19:
                return AppUtils.soundStreamName((Integer) value);
            case 23:
                return t_2.Q((Integer) value == 1 ? R.string.queue_add : R.string.queue_flush);
            case 24:
            case 25:
                return NotifyVars.getVarDesc((Integer) value);
            case 27:
                return AppUtils.volumeStreamName((Integer) value);
            default:
                return t_2.Q((Integer) value == 1 ? R.string.flag_show_ui : R.string.flag_hide_ui);
        }
    }

    @Override
    public void accept(Object value) {
        DialogUtils.INSTANCE.dismissProgress();
        t_2.J0(com.selvatia.one.R.string.operate_failed);
    }

    /**
     * Stream types as in AudioManager: 0 call, 1 system, 2 ring, 3 music, 4 alarm, 5
     * notification.
     */
    static String streamEmoji(int stream) {
        switch (stream) {
            case 0:
                return "\ud83d\udcde";
            case 1:
                return "\u2699\ufe0f";
            case 2:
                return "\ud83d\udd14";
            case 3:
                return "\ud83c\udfb5";
            case 4:
                return "\u23f0";
            case 5:
                return "\ud83d\udcac";
            default:
                return "\ud83d\udd0a";
        }
    }
}
