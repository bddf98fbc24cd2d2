package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;

import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.TileAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.title.TitleView;
import com.selvatia.one.view.wave.WaveLineView;
import span.SpanBuilder;

public class ActionTileNameActivity extends BaseActivity {

    public ActionCo actionCo;
    public TileAo tileAo;

    public static final int DEFAULT_VALUE = 0;

    public SpanBuilder spanBuilder = new SpanBuilder();
    public WaveLineView waveLineView;

    @Override
    public final int getLayoutId() {
        return R.layout._comm_page_set_wave;
    }

    @Override
    public final void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.id_title);
        titleView.setTitle(R.string.title_choose_tile);

        // The action arrives serialized under extra "i". Its dataJson is parsed into tileAo only
        // when the check below passes.
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();
        if (!okio.t_2.i0(actionCo.dataJson)) {
            tileAo = (TileAo) kotlinx.coroutines.v_2.j0(actionCo.dataJson, TileAo.class);
        }
        // If parsing was skipped or returned null, a fresh TileAo is built so refreshText never
        // sees a null tileAo.
        if (tileAo == null) {
            tileAo = new TileAo();
            tileAo.id = okio.t_2.f;
        }

        waveLineView = findViewById(R.id.id_wave_view);
        findViewById(R.id.id_rule_toggle).setOnClickListener(new ClickDispatcher(12, this));

        refreshText();
    }

    public final void refreshText() {
        spanBuilder.clear();
        spanBuilder.appendText(R.string.tip_choose_tile);
        // The handler index says which choice was tapped: 0 for the first choice, 1 for the
        // second.
        spanBuilder.appendChoice(kotlinx.coroutines.v_2.X(tileAo.id), new ActionTileNameHandler(this, 0));
        spanBuilder.appendText(R.string.tip_custom_content);
        spanBuilder.appendChoice(okio.t_2.b0(R.string.tip_save_notify, tileAo.tt), new ActionTileNameHandler(this, 1));
        waveLineView.setSpannedText(spanBuilder.build());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with RESULT_OK is handled. The returned value must be an integer
        // string, because Integer.parseInt throws NumberFormatException otherwise.
        if (resultCode == RESULT_OK && requestCode == 111) {
            ConditionCo conditionCo = (ConditionCo) data.getSerializableExtra("e");
            tileAo.id = Integer.parseInt(conditionCo.getValue());
            refreshText();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After destroy spanBuilder is null, so refreshText must not run past this point.
        spanBuilder.release();
        spanBuilder = null;
    }
}
