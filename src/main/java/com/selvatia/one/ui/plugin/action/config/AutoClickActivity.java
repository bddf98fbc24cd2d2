package com.selvatia.one.ui.plugin.action.config;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ScriptStepAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetSwitch;
import app.account.PermissionUtils;
import app.listener2.FixedNotifyReceiver;

public class AutoClickActivity extends BaseActivity {

    public ActionCo actionCo;
    public ScriptStepAo scriptStep;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout._comm_page_set_script;
    }

    @Override
    public final void initParams() {
        // The action arrives under extra "i". If nothing usable is parsed, an empty ScriptStepAo
        // is used so later code never sees null.
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();
        if (!okio.t_2.i0(actionCo.dataJson)) {
            scriptStep = (ScriptStepAo) kotlinx.coroutines.v_2.j0(actionCo.dataJson, ScriptStepAo.class);
        }
        if (scriptStep == null) {
            scriptStep = new ScriptStepAo();
        }
    }

    @Override
    public final void initView() {
        findViewById(R.id.id_lock_cancel).setOnClickListener(new AutoClickClickListener(this, 0));
        findViewById(R.id.id_rule_toggle).setOnClickListener(new AutoClickClickListener(this, 1));

        // The helper receives the step's l before the switches are bound.
        ScriptHelper.INSTANCE.updateList(scriptStep.l);

        SetSwitch autoBack = (SetSwitch) findViewById(R.id.id_auto_back);
        // The three switches are bound to a, s and e in turn, with consumer indexes 0, 1 and 2
        // matching that order.
        autoBack.bind(scriptStep.a, okio.t_2.Q(R.string.tip_disable_auto_back), null, new AutoClickConsumer(this, 0));
        autoBack.titleView.setTextColor(kotlinx.coroutines.v_2.U());

        SetSwitch autoHome = (SetSwitch) findViewById(R.id.id_auto_home);
        autoHome.bind(scriptStep.s, okio.t_2.Q(R.string.tip_disable_auto_home), null, new AutoClickConsumer(this, 1));
        autoHome.titleView.setTextColor(kotlinx.coroutines.v_2.U());

        SetSwitch autoPower = (SetSwitch) findViewById(R.id.id_auto_power);
        autoPower.bind(scriptStep.e, okio.t_2.Q(R.string.tip_disable_auto_power), null, new AutoClickConsumer(this, 2));
        autoPower.titleView.setTextColor(kotlinx.coroutines.v_2.U());
    }

    public final void saveAndFinish() {
        // scriptStep is serialized back into dataJson, and the action is returned under extra "k",
        // not the "i" it arrived under.
        actionCo.dataJson = kotlinx.coroutines.v_2.E0(scriptStep);

        Intent intent = new Intent();
        intent.putExtra("k", actionCo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The receiver is built when the field is initialized, so it already exists when onCreate
     * registers it.
     */
    public final FixedNotifyReceiver receiver = new FixedNotifyReceiver(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter("com.selvatia.one.save.rule");
        // On API 33 and above, registration goes through androidx.core.graphics.Api26Calls.A. Older
        // releases use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.graphics.Api26Calls.A(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown runs before super.onDestroy. unregisterReceiver throws IllegalArgumentException
        // if the receiver was never registered, so registration in onCreate must always happen.
        ScriptHelper.INSTANCE.destroy();
        PermissionUtils.applyRecentsHiding();
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
