/*
 * A singleton that speaks text through one lazily created TextToSpeech engine and shuts the engine
 * down when speaking ends. The first speak creates the engine. Speak calls made before
 * initialization completes are queued, and the init callback replays them. TtsProgressListener
 * calls release on completion or error, so the next speak builds a fresh engine. State changes run
 * under the enum instance's lock.
 */
package com.selvatia.core.utils;

import android.speech.tts.TextToSpeech;

import androidx.annotation.Nullable;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.TtsAo;
import com.selvatia.core.bean.bo.VarValueBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs.DeviceInfo;
import okio.t_2;

public enum TTSManager {
    INSTANCE;

    /**
     * The id of the most recent utterance. The progress listener compares against it to release
     * only after the last queued one finishes.
     */
    String lastTextId = null;
    private TextToSpeech tts = null;
    private boolean ttsReady = false;
    private boolean ttsFailed = false;
    /**
     * Only ever increments, so ids stay distinct while the process lives.
     */
    private int utteranceSeq = 0;
    /**
     * Filled only while an engine exists but is not yet ready. It is drained by the init callback
     * and dropped by release.
     */
    private final List<Runnable> pendingSpeaks = new ArrayList<>();

    private void initTTS(final String text, final TtsAo ttsAo) {
        ttsReady = false;
        ttsFailed = false;
        // The callback runs later. On success it speaks the text that triggered creation first,
        // then replays queued calls in arrival order.
        tts = new TextToSpeech(BaseApp.instance, status -> {
            if (status == TextToSpeech.SUCCESS) {
                synchronized (this) {
                    ttsReady = true;
                    realSpeak(text, ttsAo);
                    for (Runnable pending : pendingSpeaks) {
                        pending.run();
                    }
                    pendingSpeaks.clear();
                }
            } else {
                // On failure it shows a message, sets the flag and discards the engine, so a later
                // speak tries to create a new one.
                t_2.J0(R.string.ts_tts_init_failed);
                ttsFailed = true;
                release();
            }
        });
        // If the failure callback has already run at this point, the engine is released and no
        // language or listener is set.
        if (ttsFailed) {
            release();
            return;
        }
        tts.setLanguage(Locale.CHINA);
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this, ttsAo));
    }

    private void realSpeak(String text, TtsAo ttsAo) {
        DeviceInfo.logInfo("语音播报：" + text);
        if (tts == null) {
            return;
        }
        // Replaced on every call, so done-handling uses this call's queue mode.
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this, ttsAo));
        // rate and pitch are clamped to [0.2, 5]
        float speechRate = ttsAo.r;
        // For example, a rate of 7 becomes 5 and a rate of 0.1 becomes 0.2. Pitch is treated the
        // same way below.
        if (speechRate < 0.2f) {
            speechRate = 0.2f;
        } else if (speechRate > 5f) {
            speechRate = 5f;
        }
        tts.setSpeechRate(speechRate);
        float pitch = ttsAo.p;
        if (pitch < 0.2f) {
            pitch = 0.2f;
        } else if (pitch > 5f) {
            pitch = 5f;
        }
        tts.setPitch(pitch);
        // The id is the text's hash plus a running count, so speaking "hi" twice gives two
        // different ids.
        String utteranceId = text.hashCode() + "-" + (++utteranceSeq);
        // Mode 0 cuts off anything still speaking. Other modes append after utterances already
        // queued.
        if (ttsAo.q == 0) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
        }
        lastTextId = utteranceId;
    }

    /**
     * Leaves the engine untouched when it is already null, but always clears readiness and drops
     * queued texts.
     */
    final void release() {
        synchronized (this) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            ttsReady = false;
            pendingSpeaks.clear();
        }
    }

    /**
     * Builds a + text + b + extra + c, skipping null pieces. text and extra come from the var
     * values whose ids equal e and f, and a later match overwrites an earlier one. For example, a
     * "Now ", text "Song", b " by ", extra "X" and c null give "Now Song by X".
     */
    public void speak(@Nullable List<VarValueBo> varValues, TtsAo ttsAo) {
        String text = "";
        String extra = "";
        if (varValues != null) {
            for (VarValueBo varValue : varValues) {
                // Values without a string are skipped, so a matching id with a null value keeps
                // the empty default.
                if (varValue.value == null) {
                    continue;
                }
                if (varValue.varId == ttsAo.e) {
                    text = varValue.value;
                } else if (varValue.varId == ttsAo.f) {
                    extra = varValue.value;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        if (ttsAo.a != null) {
            sb.append(ttsAo.a);
        }
        sb.append(text);
        if (ttsAo.b != null) {
            sb.append(ttsAo.b);
        }
        sb.append(extra);
        if (ttsAo.c != null) {
            sb.append(ttsAo.c);
        }
        speak(sb.toString(), ttsAo);
    }

    public void speak(String text, TtsAo ttsAo) {
        synchronized (this) {
            // Returns without speaking when t_2.j0 reports true for the text.
            if (t_2.j0(text)) {
                return;
            }
            // Three cases: no engine yet, so create one and speak from its callback; engine still
            // initializing, so queue; engine ready, so speak now.
            if (tts == null) {
                initTTS(text, ttsAo);
            } else if (!ttsReady) {
                pendingSpeaks.add(() -> realSpeak(text, ttsAo));
            } else {
                realSpeak(text, ttsAo);
            }
        }
    }
}
