/*
 * Edits a font-size percentage for an action. The value comes from the action's dataJson, defaults
 * to 100, and can be overridden by a number restored after recreation. The seek bar runs from 50
 * to 200 and reports both changes and the end of a drag to FontSizeListener. onSaveInstanceState
 * and onCreate carry sizeWo.i across recreation under the key "iValue", and leaving the screen
 * resets the app font size to 100.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.os.Bundle;

import app.image.AppUtils;
import app.ui.click.ClickDispatcher;
import com.selvatia.base.BaseApp;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetSeekBar;
import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * 字体大小动作配置界面
 */
public class FontSizeActivity extends BaseActivity {

    public ActionCo actionCo;
    public IntWo sizeWo;

    // 界面重建时恢复的数值
    public int pendingSize;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    public final void initParams() {
        final ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");

        actionCo = actionIo.getActionCo();
        if (!t_2.i0(actionCo.dataJson)) {
            sizeWo = (IntWo) v_2.j0(actionCo.dataJson, IntWo.class);
        }
        if (sizeWo == null) {
            sizeWo = new IntWo(100);
        }
        // pendingSize is set only in onCreate, and only a positive value counts, so a saved 0 is
        // ignored and the stored or default value stays.
        if (pendingSize > 0) {
            sizeWo.i = pendingSize;
        }
    }

    @Override
    public final void initView() {
        final ClickDispatcher listener = new ClickDispatcher(17, this);
        findViewById(R.id.tv_save_action).setOnClickListener(listener);
        final SetSeekBar control = findViewById(R.id.sk_font_size);
        control.bind(sizeWo.i, t_2.Q(R.string.font_size),
                t_2.Q(R.string.unit_percent), 50f, 200f,
                null, new FontSizeListener(this));
        // A second FontSizeListener instance is registered for the stop event, separate from the
        // one passed to bind.
        control.setOnStop(new FontSizeListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate runs, so pendingSize is already set for anything that
        // super.onCreate triggers.
        if (savedInstanceState != null && savedInstanceState.containsKey("iValue")) {
            pendingSize = savedInstanceState.getInt("iValue");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // 恢复正常字体大小
        AppUtils.applyFontSize(BaseApp.instance, 100);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sizeWo != null) {
            outState.putInt("iValue", sizeWo.i);
        }
    }
}
