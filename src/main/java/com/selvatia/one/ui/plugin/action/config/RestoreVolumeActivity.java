/*
 * Configures a restore-volume action. initParams takes an IntWo from the action's dataJson,
 * falling back to IntWo(1). initView then renders a single volume row built from volumeWo.i into
 * waveLineView. Rerunning refreshItems shows whatever volumeWo.i holds at that moment. The save
 * button goes through ClickDispatcher code 22, and RestoreVolumeListener codes 1 and 0 serve the
 * volume row and the builder as a whole.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.ui.click.ClickDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;
import app.image.AppUtils;
import kotlinx.coroutines.v_2;
import okio.t_2;
import span.SpanBuilder;

public class RestoreVolumeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public RuleErrorView errorView;
    public SpanBuilder itemBuilder = new SpanBuilder();
    public ActionCo actionCo;
    public IntWo volumeWo;

    @Override
    public final void initParams() {
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();

        // dataJson is read only when t_2.g0 returns true. Skipping the read, or a null result from
        // v_2.j0, leaves volumeWo null, so the IntWo(1) default applies.
        if (t_2.g0(actionCo.dataJson)) {
            volumeWo = (IntWo) v_2.j0(actionCo.dataJson, IntWo.class);
        }
        if (volumeWo == null) {
            volumeWo = new IntWo(1);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wave_and_save;
    }

    @Override
    public final void initView() {

        waveLineView = findViewById(R.id.wave_action_config);
        errorView = findViewById(R.id.rule_error);
        refreshItems();

        findViewById(R.id.bt_save_action).setOnClickListener(new ClickDispatcher(22, this));

        // Code 0 is given to the builder itself, apart from code 1 on the volume row; it is
        // assigned after the first refreshItems call.
        itemBuilder.listener = new RestoreVolumeListener(this, 0);
    }

    /**
     * Resets and rebuilds the rows; it needs itemBuilder, so it cannot run after onDestroy.
     */
    public final void refreshItems() {

        itemBuilder.reset();

        itemBuilder.addLabel(R.string.restore_volume_label);
        itemBuilder.addItem(AppUtils.getVolumeDesc(volumeWo.i), new RestoreVolumeListener(this, 1));

        itemBuilder.addLabel(R.string.s_space_and);
        itemBuilder.addLabel(R.string.volume_label);
        itemBuilder.addDivider();

        waveLineView.setSpannedText(itemBuilder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemBuilder.release();
        itemBuilder = null;
    }
}
