package com.selvatia.one.ui.plugin.action.access;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ClickPointAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.bean.ao.PickPointAo;
import com.selvatia.one.bean.io.ActionIo;

import util.StringUtils;

import click.ClickHandler;

import listener.CloseClickListener;

/**
 * Edits the x/y point of a click action. A picked point arrives through a "pointAo" broadcast
 * while this screen is open.
 */
public class ClickXyActivity extends BaseActivity {

    public static final int FLAG = 0;

    public ActionCo action;
    public ClickPointAo point;
    public EditText xInput, yInput;

    @Override
    public final int getLayoutId() {
        return 2131099662;
    }

    @Override
    public final void initData() {
        // Requires extra "i" holding an ActionIo; without it this line throws a
        // NullPointerException.
        action = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();
        if (!StringUtils.isEmpty(action.dataJson)) {
            point = (ClickPointAo) StringUtils.fromJson(action.dataJson, ClickPointAo.class);
        }
        // Covers empty dataJson or a null parse, so initViews can read point.x and point.y without
        // a null check.
        if (point == null) {
            point = new ClickPointAo();
        }
        IntentFilter filter = new IntentFilter("pointAo");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(pointReceiver, filter);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initView() {
        xInput = findViewById(2131034177);
        yInput = findViewById(2131034178);

        // Only positive coordinates are shown; 0 or below leaves the field empty.
        if (point.x > 0) {
            xInput.setText("" + point.x);
        }
        if (point.y > 0) {
            yInput.setText("" + point.y);
        }
        findViewById(2131034128).setOnClickListener(new ClickHandler(4));
        findViewById(2131034138).setOnClickListener(new CloseClickListener(this, 2));
    }

    // Receives the picked point and fills in the coordinates
    public final BroadcastReceiver pointReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("SetTextI18n")
        public final void onReceive(Context context, Intent inIntent) {
            if ("pointAo".equals(inIntent.getAction())) {
                PickPointAo pointAo = (PickPointAo) inIntent.getSerializableExtra("pointAo");
                xInput.setText("" + pointAo.x);
                yInput.setText("" + pointAo.y);
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pointReceiver);
    }
}
