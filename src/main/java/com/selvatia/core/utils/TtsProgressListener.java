/*
 * Receives utterance events for one speak call and releases the manager's engine when speaking
 * finishes or fails.
 */
package com.selvatia.core.utils;

import android.speech.tts.UtteranceProgressListener;

import com.selvatia.core.bean.ao.TtsAo;

import app.prefs.DeviceInfo;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TTSManager manager;
    public final TtsAo ttsConfig;

    public TtsProgressListener(TTSManager manager, TtsAo ttsAo) {
        this.manager = manager;
        this.ttsConfig = ttsAo;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String utteranceId) {
        // In mode 1, utterances finishing ahead of the manager's last id leave the engine running.
        // Only the latest one, or any utterance when no id is recorded, triggers release.
        if (this.ttsConfig.q == 1) {
            TTSManager manager = this.manager;
            if (manager.lastTextId != null && !manager.lastTextId.equals(utteranceId)) {
                return;
            }
        }
        // In every other mode, any completed utterance shuts the engine down.
        this.manager.release();
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId) {
        DeviceInfo.logWarn("播放语音失败 utteranceId = " + utteranceId);
        // Errors release at once, which also drops any texts still queued in the manager.
        this.manager.release();
    }

    /**
     * Start events need no handling.
     */
    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String utteranceId) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId, int errorCode) {
        DeviceInfo.logWarn("播放语音失败 errorCode = " + errorCode);
        this.manager.release();
    }
}
