/*
 * Configures a text-to-speech action from the ActionIo extra "i". initParams builds a TtsAo from
 * the action's dataJson, or a default seeded from the ids that AppUtils.getVarIdsForEvent returns
 * for the event type, then resets e and f when they fall outside those ids. refreshText rebuilds
 * the clickable and editable sentence in waveView and a preview line in statusView, and records in
 * isTextEmpty whether the preview came out empty. onDestroy releases the builder and the options
 * list.
 */
package com.selvatia.one.ui.plugin.action.voice;

import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.TtsAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.wave.WaveLineView;

import notification.NotifyVars;

import span.SpanBuilder;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import app.voice.ui.TtsClickListener;
import app.voice.ui.TtsCallback;

import okio.t_2;

import app.image.AppUtils;

public class TTSActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public TtsAo ttsAo;
    public ActionCo actionCo;
    /**
     * initParams replaces this list with the ids for the event type, and onDestroy clears it and
     * sets it to null.
     */
    public ArrayList<Integer> options = new ArrayList<>();

    public WaveLineView waveView;
    public TextView statusView;
    /**
     * Updated on every refreshText call: true only when the preview built from a, e, b, f and c
     * has no characters.
     */
    public boolean isTextEmpty;

    public SpanBuilder textBuilder = new SpanBuilder();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_text_tts;
    }

    @Override
    public final void initParams() {
        ActionIo ai = (ActionIo) getIntent().getSerializableExtra("i");

        int eventType = ai.getEventType();
        actionCo = ai.getActionCo();
        options = AppUtils.getVarIdsForEvent(eventType);

        // v_2.j0 runs only when t_2.i0 returns false for dataJson. Otherwise ttsAo stays null and
        // the default below is built.
        if (!t_2.i0(actionCo.dataJson)) {
            ttsAo = v_2.j0(actionCo.dataJson, TtsAo.class);
        }

        if (ttsAo == null) {
            ttsAo = new TtsAo();
            // Default seeding: options [11, 12, 13] gives e=11 and f=12; options [11] gives both
            // 11; an empty list leaves e and f as a new TtsAo has them.
            if (options.size() >= 2) {
                ttsAo.e = options.get(0);
                ttsAo.f = options.get(1);
            } else if (!options.isEmpty()) {
                ttsAo.e = options.get(0);
                ttsAo.f = options.get(0);
            }
        }

        // An id is reset to 0 only when it is missing from options and also above 732000. For
        // example, e=732001 becomes 0, but a missing e=5 is kept.
        if (!options.contains(ttsAo.e) && ttsAo.e > 732000) {
            ttsAo.e = 0;
        }
        if (!options.contains(ttsAo.f) && ttsAo.f > 732000) {
            ttsAo.f = 0;
        }
    }

    @Override
    public final void initView() {
        waveView = findViewById(R.id.wave_tts);
        statusView = findViewById(R.id.send_action_result);

        refreshText();

        findViewById(R.id.tts_adv_set).setOnClickListener(new TtsClickListener(this, 0));

        findViewById(R.id.tts_save).setOnClickListener(new TtsClickListener(this, 1));
    }

    public final void refreshText() {
        textBuilder.clear();
        textBuilder.appendText(R.string.tts_tip);
        textBuilder.appendClickable(String.valueOf(ttsAo.r),
                new TtsCallback(this, 0));
        textBuilder.appendText(R.string.tts_speed_suffix);
        // The separator is appended straight to the underlying builder, so no span is attached to
        // it.
        textBuilder.builder.append("、");
        textBuilder.appendClickable(String.valueOf(ttsAo.p),
                new TtsCallback(this, 1));
        textBuilder.appendText(R.string.tts_pitch_suffix);
        textBuilder.builder.append("、");

        String intervalText;
        // q equal to 1 picks the queue_add label; any other value, including 0, shows queue_flush.
        if (ttsAo.q == 1) {
            intervalText = t_2.Q(com.selvatia.core.R.string.queue_add);
        } else {
            intervalText = t_2.Q(com.selvatia.core.R.string.queue_flush);
        }
        textBuilder.appendClickable(intervalText, new TtsCallback(this, 2));
        textBuilder.appendText(R.string.tts_read_aloud);

        // Editable text a, b and c alternate with the variable labels for e and f, in the order a,
        // e, b, f, c, which matches the preview built below.
        textBuilder.appendEditable(t_2.b0(R.string.tts_text_before, ttsAo.a),
                new TtsCallback(this, 3));

        textBuilder.appendClickable(NotifyVars.getVarDesc(ttsAo.e),
                new TtsCallback(this, 4));

        textBuilder.appendEditable(t_2.b0(R.string.tts_text_between, ttsAo.b),
                new TtsCallback(this, 5));

        textBuilder.appendClickable(NotifyVars.getVarDesc(ttsAo.f),
                new TtsCallback(this, 6));

        textBuilder.appendEditable(t_2.b0(R.string.tts_text_after, ttsAo.c),
                new TtsCallback(this, 7));

        waveView.setSpannedText(textBuilder.build());

        // Preview example: a="Hi", e nonzero, b not accepted by t_2.g0, f=0, c="!" gives "Hi（desc
        // of e）!". Zero ids add nothing.
        StringBuilder result = new StringBuilder();
        if (t_2.g0(ttsAo.a)) {
            result.append(ttsAo.a);
        }

        if (ttsAo.e != 0) {
            result.append("（");
            result.append(NotifyVars.getVarDesc(ttsAo.e));
            result.append("）");
        }

        if (t_2.g0(ttsAo.b)) {
            result.append(ttsAo.b);
        }

        if (ttsAo.f != 0) {
            result.append("（");
            result.append(NotifyVars.getVarDesc(ttsAo.f));
            result.append("）");
        }

        if (t_2.g0(ttsAo.c)) {
            result.append(ttsAo.c);
        }

        // The result is empty when none of a, b or c pass t_2.g0 and both e and f are 0. The two
        // branches set different text colours from v_2.
        if (result.length() == 0) {
            isTextEmpty = true;
            statusView.setText(R.string.state_empty);
            statusView.setTextColor(v_2.C());
        } else {
            isTextEmpty = false;
            statusView.setText(result);
            statusView.setTextColor(v_2.P());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        textBuilder.release();
        textBuilder = null;

        // The list is cleared and then set to null, after the builder has been released.
        options.clear();
        options = null;
    }

}
