/*
 * Shows log records queried from the shared HistoryStore. loadData reads the sort order
 * ("logDesc") and level ("logLevel") from KvStore and passes them with a LogQueryCallback to
 * queryLogs. Pull-to-refresh goes through LogRefreshListener. The cursor field is closed and
 * cleared in onDestroy, and updateVisibility shows either the list or the empty view depending on
 * "logOpen".
 */
package com.selvatia.one.ui.history.log;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.widget.refresh.CustomRefreshLayout;

import logview.LogAdapter;
import logview.LogClickListener;
import logview.LogQueryCallback;
import logview.LogRefreshListener;
import app.history.HistoryStore;
import app.util.KvStore;
import app.util.ViewUtils;

public class LogActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public LogAdapter adapter;

    public CustomRefreshLayout refreshLayout;
    public TextView emptyView;
    public Cursor cursor;

    @Override
    public void loadData() {
        boolean reverseOrder = KvStore.getBoolean("logDesc", true);
        // With no stored value the level defaults to 30 * 10 + 10 = 310.
        int level = KvStore.getInt("logLevel", 30 * 10 + 10);

        HistoryStore store = HistoryStore.getInstance();
        LogQueryCallback callback = new LogQueryCallback(this, 0);
        // Query results are delivered to the callback, which holds this activity.
        store.queryLogs(level, reverseOrder, callback);
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.empty_textview);
        adapter = new LogAdapter(this);
        ListView listView = findViewById(2131034326);
        listView.setAdapter(adapter);

        refreshLayout = findViewById(2131034518);
        refreshLayout.setOnRefreshListener(new LogRefreshListener(this));

        // One listener class serves both views, told apart by its second argument: 0 for the
        // settings icon and 1 for the empty view.
        findViewById(R.id.settings_imageview).setOnClickListener(new LogClickListener(this, 0));
        emptyView.setOnClickListener(new LogClickListener(this, 1));

        updateVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log;
    }

    /**
     * With "logOpen" true, which is also the default, only the list is shown. With it false,
     * only the empty view is shown.
     */
    public void updateVisibility() {
        boolean start = KvStore.getBoolean("logOpen", true);
        ViewUtils.setVisible(emptyView, !start);
        ViewUtils.setVisible(refreshLayout, start);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a cursor that was never assigned. Clearing the field afterwards
        // keeps it from being closed twice.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

}
