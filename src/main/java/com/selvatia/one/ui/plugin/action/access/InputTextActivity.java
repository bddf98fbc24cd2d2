package com.selvatia.one.ui.plugin.action.access;

import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.StringAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;

import app.ui.listener.InputTextListener;
import app.ui.listener.ItemAdapter;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class InputTextActivity extends BaseActivity {

    public ActionCo actionCo;

    public StringAo stringAo;

    public ItemAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_input_text;
    }

    @Override
    public final void initParams() {
        // Callers must put an ActionIo under the "i" extra. Without it, getActionCo is called on
        // null and throws.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");

        actionCo = actionIo.getActionCo();
        if (t_2.g0(actionCo.dataJson))
            stringAo = v_2.j0(actionCo.dataJson, StringAo.class);
        // stringAo is never null after this, which initView relies on when it hands stringAo.text
        // to the adapter.
        if (stringAo == null)
            stringAo = new StringAo();
    }

    @Override
    public final void initView() {
        findViewById(R.id.closeButton).setOnClickListener(new InputTextListener(this, 0));
        findViewById(R.id.addButton).setOnClickListener(new InputTextListener(this, 1));

        ListView listView = findViewById(R.id.listView);

        adapter = new ItemAdapter(stringAo.text);

        listView.setAdapter(adapter);
    }
}
