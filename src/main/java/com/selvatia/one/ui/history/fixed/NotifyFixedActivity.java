/*
 * Shows the list of fixed notifications, filled from broadcasts instead of a direct return value.
 * loadData sends action 9 with "1" through NotifyService, and the reply arrives as a
 * "com.broadcast.fixed.notify" broadcast whose "list" extra replaces the adapter contents. The
 * receiver is registered in onCreate and unregistered in onDestroy, and
 * NotifyService.fixedPageOpen is true between those two calls. Pull-to-refresh and every resume
 * send the request again. updateVisibility switches between the list and the empty view based on
 * whether notification access is enabled.
 */
package com.selvatia.one.ui.history.fixed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.core.b.NotifyService;
import com.selvatia.one.R;
import com.selvatia.widget.refresh.CustomRefreshLayout;

import java.util.ArrayList;

import fixednotify.FixedNotifyAdapter;
import app.ui.list.ItemClickListener;
import app.listeners.ActionClickListener;
import permission.PermissionUtils;
import task.BaseTask;
import app.util.StringUtils;
import app.util.ViewUtils;

public class NotifyFixedActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public FixedNotifyAdapter adapter;
    public CustomRefreshLayout refreshLayout;
    public TextView emptyView;

    /**
     * Built on the first broadcast and reused for every later one, so the same object heads the
     * list each time.
     */
    public FixedNotifyBo fixedNotify;

    /**
     * Each broadcast replaces the adapter contents completely instead of merging them with what is
     * already shown.
     */
    public final BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<FixedNotifyBo> data = intent.getParcelableArrayListExtra("list");
            // A missing extra is treated as an empty list, so the adapter then shows only the
            // fixed entry.
            if (data == null) {
                data = new ArrayList<>();
            }

            if (fixedNotify == null) {
                fixedNotify = new FixedNotifyBo();
                fixedNotify.packageName = "";
                fixedNotify.title = StringUtils.getString(R.string.text_schedule_triggered);
                fixedNotify.content = StringUtils.getString(R.string.text_disable_power_saving_recommendation);
                fixedNotify.key = "";
                fixedNotify.isHide = false;
            }

            // Inserting at index 0 shifts the received entries down by one. For example, a
            // broadcast carrying 3 entries gives the adapter 4, with the fixed entry first.
            data.add(0, fixedNotify);

            adapter.items.clear();
            adapter.items.addAll(data);
            adapter.notifyDataSetChanged();

            // Called on every broadcast, so a pull-to-refresh stops its indicator once the reply
            // arrives.
            refreshLayout.finishRefresh();

            updateVisibility();
        }
    };

    @Override
    public void loadData() {
        NotifyService.sendAction(9, "1");
    }

    @Override
    public void initView() {
        emptyView = findViewById(R.id.empty_textview);
        ListView listView = findViewById(2131034323);
        adapter = new FixedNotifyAdapter();
        listView.setAdapter(adapter);

        refreshLayout = findViewById(2131034517);
        // The refresh callback only resends the request. The list itself changes later, in
        // notifyReceiver.
        refreshLayout.setOnRefreshListener(new BaseTask() {
            @Override
            public void run() {
                loadData();
            }
        });

        // Item clicks go to the shared ItemClickListener with code 2, and taps on the empty view
        // go to ActionClickListener with code 7.
        listView.setOnItemClickListener(new ItemClickListener(2, this));
        emptyView.setOnClickListener(new ActionClickListener(7, this));

        // Sets the initial visibility before any data has arrived.
        updateVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_notify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregisterReceiver in onDestroy. fixedPageOpen stays
        // true for as long as the page exists.
        registerReceiver(notifyReceiver, new IntentFilter("com.broadcast.fixed.notify"));
        NotifyService.fixedPageOpen = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the list again and rechecks the permission, so a permission change
        // made while away shows up on return.
        loadData();
        updateVisibility();
    }

    /**
     * Exactly one of the two views is visible: the empty view when isNotifyNotEnabled() returns
     * true, the list otherwise.
     */
    public void updateVisibility() {
        boolean isNotifyNotEnabled = PermissionUtils.isNotifyNotEnabled();
        ViewUtils.setVisible(refreshLayout, !isNotifyNotEnabled);
        ViewUtils.setVisible(emptyView, isNotifyNotEnabled);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(notifyReceiver);
        NotifyService.fixedPageOpen = false;
        super.onDestroy();
    }

}
