/*
 * Edits the screen coordinates of a click action. initParams takes the ActionCo from the ActionIo
 * in the "i" extra, builds point from its dataJson or falls back to a blank ClickPointAo, and
 * registers pointReceiver for "pointAo" broadcasts. initView depends on point being non-null, so
 * initParams must run first. The receiver overwrites both inputs with a picked PickPointAo, and
 * onDestroy unregisters it.
 */
package com.selvatia.one.ui.plugin.action.access;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ClickPointAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.ao.PickPointAo;
import com.selvatia.one.bean.io.ActionIo;

import app.ui.click.ClickDispatcher;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class ClickXyActivity extends BaseActivity {

    public static final int FLAG = 0;

    public ActionCo action;
    public ClickPointAo point;
    public EditText xInput, yInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_click_xy;
    }

    @Override
    public final void initParams() {
        // The "i" extra has to be an ActionIo, or the cast fails.
        action = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();
        // point is parsed only when dataJson passes the t_2.i0 check; the null test below covers
        // both the skipped and the empty case.
        if (!t_2.i0(action.dataJson)) {
            point = (ClickPointAo) v_2.j0(action.dataJson, ClickPointAo.class);
        }
        if (point == null) {
            point = new ClickPointAo();
        }
        IntentFilter filter = new IntentFilter("pointAo");
        // On API 33 and later the receiver is registered as not exported, so only this app's own
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pointReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pointReceiver, filter);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initView() {
        xInput = findViewById(R.id.xInput);
        yInput = findViewById(R.id.yInput);

        // Only positive values are shown: x 0 leaves the field blank, x 120 shows "120".
        if (point.x > 0) {
            xInput.setText("" + point.x);
        }
        if (point.y > 0) {
            yInput.setText("" + point.y);
        }
        findViewById(R.id.closeButton).setOnClickListener(new ClickDispatcher(30, this));
    }

    // Receives the picked point and fills in the coordinates
    public final BroadcastReceiver pointReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("SetTextI18n")
        public final void onReceive(Context context, Intent inIntent) {
            if ("pointAo".equals(inIntent.getAction())) {
                Object extra = inIntent.getSerializableExtra("pointAo");
                // A missing extra or one of another type leaves the inputs unchanged.
                if (!(extra instanceof PickPointAo)) {
                    return;
                }
                PickPointAo pointAo = (PickPointAo) extra;
                // Both fields are overwritten, discarding anything typed before.
                xInput.setText("" + pointAo.x);
                yInput.setText("" + pointAo.y);
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initParams; without it the receiver would outlive
        // the activity.
        unregisterReceiver(pointReceiver);
    }
}
