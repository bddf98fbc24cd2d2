/*
 * Hosts a ListView backed by FixedNotifyAdapter inside a CustomRefreshLayout, plus an empty view,
 * and gives the two opposite flags based on PermissionUtils.isNotifyDenied(). While the activity
 * exists it receives the "com.broadcast.fixed.notify" broadcast through FixedNotifyReceiver and
 * keeps NotifyService.fixedNotifyEnabled true. Each resume calls loadData, which sends
 * NotifyService action 9, and then reevaluates the views, so they follow permission changes made
 * while the screen was away.
 */
package com.selvatia.one.ui.main.history.fixed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.one.R;
import com.selvatia.widget.refresh.CustomRefreshLayout;

import app.account.PermissionUtils;
import app.listener2.FixedNotifyAdapter;
import app.listener2.FixedNotifyReceiver;
import app.listener2.ItemClickDispatcher;
import app.listener2.RefreshActivityTarget;
import app.ui.click.ClickDispatcher;

import kotlinx.coroutines.v_2;

public class NotifyFixedActivity extends BaseActivity {

    public FixedNotifyBo fixedNotify;
    public TextView emptyView;
    public CustomRefreshLayout refreshLayout;
    public FixedNotifyAdapter adapter;

    /**
     * Registered in onCreate and unregistered in onDestroy; the pair must stay matched because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    public final FixedNotifyReceiver fixedReceiver = new FixedNotifyReceiver(this, 0);

    public static final int defaultCount = 0;

    @Override 
    public final int getLayoutId() {
        return R.layout.activity_logs_notify_fixed;
    }

    @Override
    public final void loadData() {
        // Runs from onResume on every return to the screen, not only once.
        NotifyService.sendActionIntent(9, "1");
    }

    @Override 
    public final void initView() {
        this.emptyView = findViewById(R.id.empty_view);
        ListView logListView = findViewById(R.id.logs_list_view);
        FixedNotifyAdapter fixedNotifyAdapter = new FixedNotifyAdapter();
        this.adapter = fixedNotifyAdapter;
        logListView.setAdapter(fixedNotifyAdapter);
        CustomRefreshLayout customRefreshLayout = findViewById(R.id.refresh_layout);
        this.refreshLayout = customRefreshLayout;
        customRefreshLayout.setOnRefreshListener(new RefreshActivityTarget(this, 0));
        logListView.setOnItemClickListener(new ItemClickDispatcher(0, this));
        this.emptyView.setOnClickListener(new ClickDispatcher(7, this));
        // Needs refreshLayout and emptyView already assigned above.
        updateVisibility();
    }

    // Shows either the list or the empty view, depending on the notification state
    public final void updateVisibility() {
        // The two views always receive opposite flags: refreshLayout gets notifyDenied and
        // emptyView its negation.
        boolean notifyDenied = PermissionUtils.isNotifyDenied();
        v_2.b0(this.refreshLayout, notifyDenied);
        v_2.b0(this.emptyView, !notifyDenied);
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("com.broadcast.fixed.notify");
        registerReceiver(this.fixedReceiver, intentFilter);
        NotifyService.fixedNotifyEnabled = true;
    }

    @Override 
    public final void onDestroy() {
        unregisterReceiver(this.fixedReceiver);
        // Cleared before super.onDestroy, so the flag set in onCreate is true only while this
        // activity exists.
        NotifyService.fixedNotifyEnabled = false;
        super.onDestroy();
    }

    @Override 
    public final void onResume() {
        super.onResume();
        loadData();
        updateVisibility();
    }
}
