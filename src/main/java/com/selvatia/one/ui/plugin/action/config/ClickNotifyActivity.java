package com.selvatia.one.ui.plugin.action.config;

import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.StringWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;
import span.SpanBuilder;

public class ClickNotifyActivity extends BaseActivity {

    public ActionCo actionCo;
    public RuleErrorView errorView;
    public StringWo stringWo;

    public static final int DEFAULT_VALUE = 0;

    public int enabled;

    public SpanBuilder spanBuilder = new SpanBuilder();
    public WaveLineView waveLineView;

    @Override
    public final int getLayoutId() {
        return R.layout._comm_page_set_auto_tap;
    }

    @Override
    public final void initParams() {
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();
        // This screen parses dataJson when g0 passes, where the tile and toast screens test with
        // !i0.
        if (okio.t_2.g0(actionCo.dataJson)) {
            stringWo = (StringWo) kotlinx.coroutines.v_2.j0(actionCo.dataJson, StringWo.class);
        }

        // If nothing was parsed, an empty StringWo is used so refreshText never sees null.
        if (stringWo == null) {
            stringWo = new StringWo();
        }
    }

    @Override
    public final void initView() {
        waveLineView = (WaveLineView) findViewById(R.id.wave_action_config);
        errorView = (RuleErrorView) findViewById(R.id.id_error_layout);

        // The first refreshText runs before spanBuilder.listener is set.
        refreshText();
        findViewById(R.id.id_rule_toggle).setOnClickListener(new ClickDispatcher(14, this));

        // Index 0 is the builder-wide listener, while index 1 is attached to the flagged input
        // only.
        spanBuilder.listener = new ClickNotifyHandler(this, 0);
    }

    public final void refreshText() {
        spanBuilder.clear();
        spanBuilder.appendText(R.string.tip_content);
        // enabled starts at 0, so the input is built with its flag off until enabled is set to
        // nonzero.
        spanBuilder.appendFlaggedInput(enabled != 0, okio.t_2.c0(stringWo.s, okio.t_2.Q(R.string.tip_not_set)), new ClickNotifyHandler(this, 1));
        waveLineView.setSpannedText(spanBuilder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After destroy spanBuilder is null, so refreshText must not run past this point.
        spanBuilder.release();
        spanBuilder = null;
    }
}
