/*
 * Configures a volume action. initParams builds a VolumeAo from the ActionIo's dataJson, or falls
 * back to a new one. refreshText turns the fields s, v and f into a two-line clickable sentence in
 * waveView. showVolumeDialog opens a PopupDialog that starts at v, and its result goes to a
 * VolumeCallback with index 7.
 */
package com.selvatia.one.ui.plugin.action.voice;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.VolumeAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;

import app.dialog.PopupDialog;

import span.SpanBuilder;

import kotlinx.coroutines.v_2;

import app.voice.ui.VolumeCallback;

import okio.t_2;

import app.image.AppUtils;

public class VolumeActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public WaveLineView waveView;
    public RuleErrorView ruleErrorView;

    public SpanBuilder textBuilder = new SpanBuilder();
    public ActionCo actionCo;
    public VolumeAo volumeAo;

    // Volume picker with a 0..100 range
    public static void showVolumeDialog(VolumeActivity activity) {
        new PopupDialog(activity, activity.volumeAo.v, 0.0F, 100.0F, null,
                new VolumeCallback(activity, 7)).show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_volume;
    }

    @Override
    public final void initParams() {
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        // v_2.j0 runs only when t_2.g0 accepts dataJson. Otherwise the null check below supplies a
        // new VolumeAo.
        if (t_2.g0(actionCo.dataJson)) {
            volumeAo = v_2.j0(actionCo.dataJson, VolumeAo.class);
        }

        // From here volumeAo is never null, which refreshText and showVolumeDialog both need.
        if (volumeAo == null) {
            volumeAo = new VolumeAo();
        }
    }

    @Override
    public final void initView() {
        waveView = findViewById(R.id.main_wave_view);
        ruleErrorView = findViewById(R.id.rule_error_view);

        refreshText();

        // The subtitle click goes through DispatchClickListener with 12, while clicks inside the
        // sentence use the VolumeCallback objects.
        findViewById(R.id.subtitle).setOnClickListener(new DispatchClickListener(12, this));

        textBuilder.listener = new VolumeCallback(this, 0);
    }

    public final void refreshText() {
        textBuilder.clear();
        textBuilder.appendText(R.string.volume_tip);
        textBuilder.appendClickable(AppUtils.volumeStreamName(volumeAo.s),
                new VolumeCallback(this, 1));
        textBuilder.appendText(R.string.action_adjust_volume_pre);

        textBuilder.appendText(R.string.action_adjust_volume_will);
        // A negative v shows the volume and close labels joined with no space, with callback 2.
        // Zero and above show the number: v=40 gives the volume label, a space and 40, with
        // callback 3.
        if (volumeAo.v < 0) {
            textBuilder.appendClickable(t_2.Q(R.string.volume) + t_2.Q(R.string.close),
                    new VolumeCallback(this, 2));
        } else {
            textBuilder.appendClickable(t_2.Q(R.string.volume) + " " + volumeAo.v,
                    new VolumeCallback(this, 3));
        }
        // The line break splits the sentence: the first line covers stream and level, the second
        // covers the f flag.
        textBuilder.newLine();

        textBuilder.appendText(R.string.action_adjust_volume_display);
        String flagText;
        // f equal to 1 picks flag_show_ui; any other value shows flag_hide_ui.
        if (volumeAo.f == 1) {
            flagText = t_2.Q(com.selvatia.core.R.string.flag_show_ui);
        } else {
            flagText = t_2.Q(com.selvatia.core.R.string.flag_hide_ui);
        }

        textBuilder.appendClickable(flagText, new VolumeCallback(this, 4));
        textBuilder.appendText(R.string.action_adjust_volume_opt);
        textBuilder.appendEnd();

        waveView.setSpannedText(textBuilder.build());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy and then nulled, so refreshText cannot run afterwards.
        textBuilder.release();
        textBuilder = null;
    }
}
