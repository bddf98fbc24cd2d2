/*
 * Shows cloud plugins in a grid that can be pulled to refresh. initView creates the adapter and
 * wires the grid's click handler and the refresh layout to loaders bound to this activity.
 * initData asks OneRepo for the cloud plugin list and passes callbacks that hold this activity.
 */
package com.selvatia.one.ui.cloud;

import action.ActionDispatcher;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.MyGridView;
import com.selvatia.repo.one.OneRepo;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import list.CloudPluginAdapter;
import app.ui.list.CloudPluginCallback;
import app.ui.list.CloudPluginLoader;
import app.ui.list.ItemClickListener;

public class CloudPluginActivity extends BaseActivity {

    public static final int NONE = 0;

    public CustomRefreshLayout refreshLayout;
    public MyGridView gridView;
    public CloudPluginAdapter pluginAdapter;

    @Override
    public void initData() {
        // Two separate CloudPluginCallback instances fill the first and third argument slots. An
        // ActionDispatcher built with code 17 sits between them.
        OneRepo.INSTANCE.getCloudPlugin(new CloudPluginCallback(this),new ActionDispatcher(17),new CloudPluginCallback(this));
    }

    @Override
    public void initView() {
        pluginAdapter = new CloudPluginAdapter();
        gridView = (MyGridView) findViewById(R.id.gridView);
        // The item click listener is built with index 0 and this activity, so clicks resolve
        // against this screen.
        gridView.setOnItemClickListener(new ItemClickListener(0, this));
        gridView.setAdapter(pluginAdapter);
        refreshLayout = (CustomRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new CloudPluginLoader(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plugin;
    }
}
