/*
 * Configures a store-volume action. initParams takes an IntWo from the action's dataJson or falls
 * back to IntWo(1). initView renders the stream row from volumeWo.i, a spacer and a closing label
 * into waveLineView. The save button goes through ClickDispatcher code 28, and StoreVolumeHandler
 * codes 1 and 0 serve the stream row and the builder as a whole.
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

public class StoreVolumeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public RuleErrorView errorView;
    public SpanBuilder itemBuilder = new SpanBuilder();
    public ActionCo actionCo;
    public IntWo volumeWo;

    @Override
    public final void initParams() {

        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();

        // dataJson is read only when t_2.g0 returns true; that skip, or a null result, leads to
        // the IntWo(1) default.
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

        findViewById(R.id.bt_save_action).setOnClickListener(new ClickDispatcher(28, this));

        // Code 0 is set on the builder after the first refreshItems, apart from code 1 on the row.
        itemBuilder.listener = new StoreVolumeHandler(this, 0);
    }

    /**
     * Rebuilds the volume row plus a spacer and store_volume_label before the divider, and must
     * not run after onDestroy nulls itemBuilder.
     */
    public final void refreshItems() {
        itemBuilder.reset();

        itemBuilder.addLabel(R.string.store_volume_stream);
        itemBuilder.addItem(AppUtils.getVolumeDesc(volumeWo.i), new StoreVolumeHandler(this, 1));

        itemBuilder.addLabel(R.string.s_space_and);
        itemBuilder.addLabel(R.string.volume_label);
        itemBuilder.addSpacer();
        itemBuilder.addLabel(R.string.store_volume_label);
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
