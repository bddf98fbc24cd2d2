/*
 * Edits the delay value of an action. initParams reads a LongAo from the action's dataJson or
 * starts a new one. initView builds a sentence on the wave view whose delay number is clickable
 * through DelayedTimeListener, and hands the save button to ClickDispatcher tag 15. refreshText
 * rebuilds the whole sentence from delayAo.v.
 */
package com.selvatia.one.ui.plugin.action.config;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.LongAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.wave.WaveLineView;
import span.SpanBuilder;
import app.ui.click.ClickDispatcher;
import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * 延迟
 */
public class DelayedActivity extends BaseActivity {

    public static final int ZERO = 0;
    public LongAo delayAo;
    public ActionCo actionCo;
    public WaveLineView waveView;
    public SpanBuilder textBuilder = new SpanBuilder();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wave_and_save;
    }

    @Override
    public final void initParams() {
        final ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();
        final String dataJson = actionCo.dataJson;
        if (!t_2.i0(dataJson)) {
            delayAo = (LongAo) v_2.j0(actionCo.dataJson, LongAo.class);
        }
        if (delayAo == null) {
            delayAo = new LongAo();
        }
    }

    @Override
    public final void initView() {
        waveView = findViewById(R.id.wave_action_config);
        // 信息
        refreshText();

        final ClickDispatcher listener = new ClickDispatcher(15, this);
        findViewById(R.id.bt_save_action).setOnClickListener(listener);
    }

    /**
     * 更新文本信息
     */
    public final void refreshText() {
        // The builder is cleared and refilled on each call. A positive v shows as its digits
        // followed by the millisecond unit text, so v = 1500 gives "1500" and the unit. A v of 0
        // or less shows the unset text with the unit instead.
        textBuilder.clear();
        textBuilder.append(R.string.delay_label);
        textBuilder.appendClick((delayAo.v > ZERO ?
                String.valueOf(delayAo.v) : t_2.Q(R.string.delay_unset))
                + t_2.Q(R.string.delay_unit_ms), new DelayedTimeListener(this));
        textBuilder.append(R.string.delay_before);
        textBuilder.appendEnd();

        waveView.setSpannedText(textBuilder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The builder is nulled after release, so refreshText must not run once the activity is
        // destroyed.
        textBuilder.release();
        textBuilder = null;
    }

}
