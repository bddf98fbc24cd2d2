/*
 * Lets the user pick a stored history entry for an action. initData takes the action's current
 * StringWo from dataJson or starts an empty one. initView binds historyAdapter to a RecyclerView
 * with an empty-state layout and wires the confirm button through ClickDispatcher code 24.
 * loadData starts the DbManager query. Both the query and item clicks are handled by
 * SelectHistoryCallback instances built around this activity.
 */
package com.selvatia.one.ui.plugin.action.config;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.StringWo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.history.HistoryAdapter;
import app.db.DbManager;
import app.db.QueryTask;
import kotlinx.coroutines.v_2;
import okio.t_2;

public class SelectHistoryActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActionCo actionCo;
    /**
     * Final and created with true, so initView always binds this same instance.
     */
    public final HistoryAdapter historyAdapter = new HistoryAdapter(true);
    public StringWo stringData;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_history;
    }

    @Override
    public final void loadData() {
        // The query runs through DbManager.execute with task code 2. Results go to
        // SelectHistoryCallback, not back to this method.
        DbManager dbManager = DbManager.getInstance();
        SelectHistoryCallback callback = new SelectHistoryCallback(this);
        dbManager.execute(new QueryTask(dbManager, callback, 2));
    }

    @Override
    public final void initData() {
        actionCo = ((ActionIo) getIntent().getSerializableExtra("i")).getActionCo();

        // The StringWo is taken from dataJson only when t_2.i0 returns false; otherwise, or on a
        // null result, an empty StringWo is used.
        if (!t_2.i0(actionCo.dataJson)) {
            stringData = (StringWo) v_2.j0(actionCo.dataJson, StringWo.class);
        }
        if (stringData == null) {
            stringData = new StringWo();
        }
    }

    @Override
    public final void initView() {

        findViewById(R.id.bt_select_confirm).setOnClickListener(new ClickDispatcher(24, this));

        RecyclerView recyclerView = findViewById(R.id.rv_select_history);
        BaseQuickAdapter adapter = historyAdapter;

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The view_empty_history layout is registered as the adapter's state view, and it takes
        // effect only once setStateViewEnable(true) is called.
        adapter.setStateViewLayout(this, R.layout.view_empty_history);
        adapter.setStateViewEnable(true);

        // Item clicks go to onItemLongClick of a new SelectHistoryCallback, a separate instance
        // from the one loadData creates.
        adapter.setOnItemClickListener(new SelectHistoryCallback(this)::onItemLongClick);
    }
}
