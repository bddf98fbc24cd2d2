/*
 * Runs the screen that configures a play-sound action. initParams either starts a fresh ActionCo
 * with code 30051 when the intent carries an isUpload key, or reads the ActionIo extra "i" and may
 * build a SoundAo from its dataJson. initView wires the listeners and calls refreshText, which
 * rebuilds the clickable sentence in waveView from soundAo and mode. A result for request 2021
 * copies n and bd from the returned SoundAo and redraws the sentence.
 */
package com.selvatia.one.ui.plugin.action.voice;

import android.content.Intent;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.SoundAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;

import span.SpanBuilder;

import kotlinx.coroutines.v_2;

import app.voice.ui.PlaySoundClickListener;
import app.voice.ui.PlaySoundCallback;

import okio.t_2;

import app.image.AppUtils;

public class PlaySoundActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public WaveLineView waveView;
    public RuleErrorView ruleErrorView;

    /**
     * The same builder is reused by every refreshText call. onDestroy releases it and sets it to
     * null, so refreshText cannot run after destroy.
     */
    public SpanBuilder textBuilder = new SpanBuilder();
    public ActionCo actionCo;
    public SoundAo soundAo;
    /**
     * Only the check mode == 1 reads this value; it is the flag passed to appendFlaggedClickable
     * for the last segment.
     */
    public int mode;
    public boolean isUpload;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_play_sound;
    }

    @Override
    public final void initParams() {
        if (getIntent().getExtras() != null) {
            // Only the presence of the key counts, not its value, so an extra isUpload=false still
            // selects the upload branch.
            isUpload = getIntent().getExtras().containsKey("isUpload");
            //上传动作
            if (isUpload) {
                actionCo = new ActionCo(30051);
            } else {
                ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
                actionCo = actionIo.getActionCo();

                // v_2.j0 runs only when t_2.g0 accepts dataJson. Otherwise soundAo stays null and
                // gets the default below.
                if (t_2.g0(actionCo.dataJson)) {
                    soundAo = v_2.j0(actionCo.dataJson, SoundAo.class);
                }
            }
        }

        // This makes soundAo non-null for refreshText and onActivityResult in every path: no
        // extras, the upload branch, or a null result from v_2.j0.
        if (soundAo == null) {
            soundAo = new SoundAo();
        }
    }

    @Override
    public final void initView() {
        TextView subtitleView = findViewById(R.id.subtitle);
        // The subtitle text depends on isUpload, but both branches attach the same listener with
        // index 0.
        if (isUpload) {
            subtitleView.setText(t_2.Q(R.string.rule_result_config));
        } else {
            subtitleView.setText(t_2.Q(R.string.config_action));
        }
        subtitleView.setOnClickListener(new PlaySoundClickListener(this, 0));

        waveView = findViewById(R.id.main_wave_view);
        ruleErrorView = findViewById(R.id.rule_error_view);

        // refreshText writes into waveView, so it must run after waveView is looked up above.
        refreshText();

        findViewById(R.id.img_help).setOnClickListener(new PlaySoundClickListener(this, 1));

        textBuilder.listener = new PlaySoundCallback(this, 0);
    }

    public final void refreshText() {
        // Clearing first makes each call rebuild the whole sentence instead of appending to the
        // previous one. The order of the appends is the order the user reads.
        textBuilder.clear();
        textBuilder.appendText(R.string.choose_sound_label);
        // Each clickable gets its own PlaySoundCallback, told apart only by the integer passed
        // with this (1 for the stream name, 2 for the last segment).
        textBuilder.appendClickable(AppUtils.volumeStreamName(soundAo.s),
                new PlaySoundCallback(this, 1));
        textBuilder.appendText(R.string.action_play_sound);
        textBuilder.appendFlaggedClickable(mode == 1,
                t_2.b0(R.string.drawable_see, soundAo.n),
                new PlaySoundCallback(this, 2));

        waveView.setSpannedText(textBuilder.build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2021 with RESULT_OK is handled. Null data or a missing soundAo extra
        // returns early and leaves the current soundAo unchanged.
        if (requestCode == 2021 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            SoundAo sound = (SoundAo) data.getSerializableExtra("soundAo");
            if (sound == null) {
                return;
            }

            // Only n and bd are copied, so other fields such as s keep their values and the stream
            // part of the sentence stays the same.
            soundAo.n = sound.n;
            soundAo.bd = sound.bd;
            refreshText();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The builder is released after super.onDestroy and then nulled, which ends its use for
        // this activity.
        textBuilder.release();
        textBuilder = null;
    }
}
