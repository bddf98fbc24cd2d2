/*
 * Edits a vibration action's list of entries. initParams loads or creates vibrationAo from the
 * action's dataJson. initView shows vibrationAo.list through a VibrationAdapter in a ListView. It
 * wires the add, clear, test and save views to VibrationClickListener codes 0 to 3.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.VibrationAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import kotlinx.coroutines.v_2;
import okio.t_2;

public class VibrationActivity extends BaseActivity {

    public VibrationAo vibrationAo;
    public ActionCo actionCo;
    public VibrationAdapter vibrationAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vibration;
    }

    @Override
    public final void initParams() {

        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        // Parsed only when t_2.i0 returns false; otherwise, or on a null result, a new VibrationAo
        // is used.
        if (!t_2.i0(actionCo.dataJson)) {
            vibrationAo = (VibrationAo) v_2.j0(actionCo.dataJson, VibrationAo.class);
        }
        if (vibrationAo == null) {
            vibrationAo = new VibrationAo();
        }
    }

    @Override
    public final void initView() {

        ListView listView = findViewById(R.id.lv_vibration);
        // The adapter is built over vibrationAo.list and kept in vibrationAdapter.
        listView.setAdapter(vibrationAdapter = new VibrationAdapter(vibrationAo.list));

        // The four views share one listener class, told apart by codes 0 to 3.
        findViewById(R.id.ll_vibration_add).setOnClickListener(new VibrationClickListener(this, 0));
        findViewById(R.id.ll_vibration_clear).setOnClickListener(new VibrationClickListener(this, 1));
        findViewById(R.id.ll_vibration_test).setOnClickListener(new VibrationClickListener(this, 2));
        findViewById(R.id.tv_save_action).setOnClickListener(new VibrationClickListener(this, 3));
    }
}
