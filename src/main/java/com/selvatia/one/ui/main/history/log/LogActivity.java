/*
 * Lists log entries through LogCursorAdapter in a ListView inside a refresh layout, with an empty
 * view given the opposite flag according to the "logOpen" preference. loadData queries DbManager
 * using the "logLevel" and "logDesc" preferences and hands the result to a LogActionConsumer, and
 * any cursor held in the cursor field is closed when the activity is destroyed.
 */
package com.selvatia.one.ui.main.history.log;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.widget.refresh.CustomRefreshLayout;

import app.db.DbManager;
import app.listener2.RefreshActivityTarget;
import app.log.LogActionConsumer;
import app.log.LogCursorAdapter;
import app.log.LogMenuListener;
import app.prefs.PreferenceStore;

import kotlinx.coroutines.v_2;

public class LogActivity extends BaseActivity {

    public Cursor cursor;
    public LogCursorAdapter logAdapter;
    public CustomRefreshLayout refreshLayout;
    public TextView emptyView;
    public static final int defaultValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_log_list;
    }

    @Override 
    public final void loadData() {
        boolean isDesc = PreferenceStore.getBoolean("logDesc", true);
        int logLevel = PreferenceStore.getInt("logLevel", 310);
        // Both arguments are read from preferences on each call, so changed settings take effect
        // on the next load.
        DbManager.getInstance().queryLogs(logLevel, isDesc, new LogActionConsumer(this, 0));
    }

    @Override 
    public final void initView() {
        this.emptyView = findViewById(R.id.empty_view);
        this.logAdapter = new LogCursorAdapter(this);
        ((ListView) findViewById(R.id.lv_logs)).setAdapter(this.logAdapter);
        this.refreshLayout = findViewById(R.id.refresh_logs);
        this.refreshLayout.setOnRefreshListener(new RefreshActivityTarget(this, 1));
        findViewById(R.id.close_item).setOnClickListener(new LogMenuListener(this, 0));
        this.emptyView.setOnClickListener(new LogMenuListener(this, 1));
        // Runs only after both views are assigned, since it reads refreshLayout and emptyView.
        updateEmptyState();
    }

    // Shows either the log list or the empty view, depending on whether logging is on
    public final void updateEmptyState() {
        // isEmpty holds the "logOpen" value, true when unset; emptyView receives it and
        // refreshLayout its negation.
        boolean isEmpty = PreferenceStore.getBoolean("logOpen", true);
        v_2.b0(this.emptyView, isEmpty);
        v_2.b0(this.refreshLayout, !isEmpty);
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        Cursor cursor = this.cursor;
        // The null check covers an activity destroyed before any cursor was stored, and nulling
        // the field keeps the cursor from being closed twice.
        if (cursor != null) {
            cursor.close();
            this.cursor = null;
        }
    }
}
