/*
 * Builds the home screen and keeps it in step with the repositories. initView wires click
 * handling, a plugin list first filled from the "myPlugin" preference, a pull-to-refresh layout,
 * an empty-list view and a horizontal list, then starts OneService. initData and onResume request
 * data through OneRepo and ComRepo with callback objects that hold this activity, and onResume
 * reloads only when a BitmapCache flag is set. render copies the avatar URL, title and subtitle
 * from the MainViewModel state onto the header views, while onClick sends navigation requests
 * through presenter.view.
 */
package com.selvatia.one.ui.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.base.BaseApp;
import com.selvatia.base.core.mvi.MviActivity;
import com.selvatia.core.service.OneService;
import com.selvatia.one.R;
import com.selvatia.one.ui.SettingsActivity;
import com.selvatia.one.ui.cloud.CloudPluginActivity;
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.ui.user.MineActivity;
import com.selvatia.one.view.MyListView;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.one.OneRepo;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.view.HorizontalListView;

import common.BitmapCache;

import home.HotPluginAdapter;
import home.ListItemClickListener;
import home.MainOnItemClickListener;
import home.MainOnRefreshListener;
import home.MainPresenter;
import home.MainView;
import home.MainViewModel;
import home.PluginsErrorCallback;
import home.PluginsFinishCallback;

import java.util.HashMap;

import util.AppUtils;
import util.PrefUtils;
import util.StringUtils;
import util.ViewUtils;

import callback.RingUpdateRunnable;

import access.UsageAccessChecker;

import image.ImageLoader;

import mvi.ViewState;

import transform.CircleTransform;

import click.ClickListenerAdapter;

public class MainActivity extends MviActivity<MainPresenter> implements MainView, View.OnClickListener {


    public static final int INITIAL_FLAG = 0;

    public TextView titleView;
    public TextView subtitleView;
    public ImageView avatarView;
    public PluginAdapter pluginAdapter;
    public HotPluginAdapter horizontalAdapter;
    public CustomRefreshLayout refreshLayout;
    /**
     * Epoch milliseconds compared against the clock in onResume; starting at 0 makes the first
     * resume always pass the one-hour test.
     */
    public long lastUpdateTime = 0L;

    @Override
    public final int getLayoutId() {
        return 2131099669;
    }

    @Override
    public final void initPresenter() {
        // The presenter receives this activity, and onClick and onResume read presenter.view and
        // presenter.state, so the presenter must exist before either runs.
        presenter = new MainPresenter(this);
    }

    @Override
    public final void initView() {
        // Called here so the presenter is set before any of the listeners below can fire.
        initPresenter();

        avatarView = findViewById(R.color.error);
        titleView = findViewById(2131034524);
        subtitleView = findViewById(2131034552);

        // Each view registered with this listener needs a matching id branch in onClick, or its
        // clicks do nothing.
        findViewById(R.color.f_switch_off_color).setOnClickListener(this);
        findViewById(R.color.cardview_dark_background).setOnClickListener(this);
        findViewById(R.color.background_material_light).setOnClickListener(this);
        findViewById(R.color.error).setOnClickListener(this);
        findViewById(2131034552).setOnClickListener(this);
        findViewById(2131034524).setOnClickListener(this);

        pluginAdapter = new PluginAdapter();
        pluginAdapter.listener = new MainOnItemClickListener(this, 0);
        MyListView pluginsListView = findViewById(R.color.abc_tint_btn_checkable);
        pluginsListView.setOnItemClickListener(new ListItemClickListener(this, 0));
        // The list first shows the plugins cached in the "myPlugin" preference, converted to
        // PluginDto items, before loadPlugins in initData returns.
        String string = PrefUtils.getString("myPlugin");
        pluginAdapter.setData(StringUtils.toList(string, PluginDto.class));
        pluginsListView.setAdapter(pluginAdapter);

        refreshLayout = findViewById(2131034412);
        refreshLayout.setOnRefreshListener(new MainOnRefreshListener(this));

        // Inflated with no parent and handed to the list through setMyEmptyView.
        View emptyView = LayoutInflater.from(this).inflate(2131099730, null);
        emptyView.findViewById(2131034479).setOnClickListener(new ClickListenerAdapter(2, this));
        pluginsListView.setMyEmptyView(emptyView);

        horizontalAdapter = new HotPluginAdapter();

        HorizontalListView ListView = findViewById(R.color.abc_secondary_text_material_dark);
        ListView.setOnItemClickListener(new ListItemClickListener(this, 1));
        ListView.setAdapter(horizontalAdapter);
        int serviceFlag = OneService.FLAG;
        // The service is started through BaseApp.instance each time the view is built.
        BaseApp.instance.startService(new Intent(BaseApp.instance, OneService.class));

    }

    @Override
    public final void onLoadError() {
        throw null;
    }

    @Override
    public final void onEmpty() {
        throw null;
    }

    /**
     * The same stop value goes to both the error and the finish callback; the RingUpdateRunnable
     * holds this activity.
     */
    public final void loadPlugins(boolean stop) {
        OneRepo.INSTANCE.getMyPlugins(new RingUpdateRunnable(7, this), new PluginsErrorCallback(0, stop), new PluginsFinishCallback(this, stop, 0));
    }

    @Override
    public final void onStateChanged(ViewState state) {

    }

    @Override
    public final void render(ViewState state) {
        // The cast assumes the presenter only passes MainViewModel states.
        MainViewModel viewModel = (MainViewModel) state;
        // The avatar URL is loaded with a circular crop into avatarView.
        ImageLoader loader = new ImageLoader(viewModel.avatarUrl);
        loader.transform(new CircleTransform());
        loader.into(avatarView);
        ViewUtils.setText(titleView, viewModel.title);
        ViewUtils.setText(subtitleView, viewModel.subtitle);
    }

    @Override
    public final void navigate(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The avatar, title and subtitle all open MineActivity; the cloud entry starts its
        // activity directly instead of going through presenter.view.
        if (v.getId() == R.color.f_switch_off_color) {
            ((MainView) presenter.view).navigate(SettingsActivity.class);
        } else if (v.getId() == R.color.cardview_dark_background) {
            ((MainView) presenter.view).navigate(SavePluginActivity.class);
        } else if (v.getId() == R.color.error) {
            ((MainView) presenter.view).navigate(MineActivity.class);
        } else if (v.getId() == R.color.background_material_light) {
            startActivity(new Intent(this, CloudPluginActivity.class));
        } else if (v.getId() == 2131034552) {
            ((MainView) presenter.view).navigate(MineActivity.class);
        } else if (v.getId() == 2131034524) {
            ((MainView) presenter.view).navigate(MineActivity.class);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (BitmapCache.pluginsChanged) {
            // The flag is cleared before reloading, so a later resume reloads only if the flag is
            // set again.
            BitmapCache.pluginsChanged = false;
            loadPlugins(false);
        }
        if (BitmapCache.userChanged) {
            ((MainViewModel) presenter.state).subtitle = MainPresenter.getTitlePrefix() + " " + PrefUtils.getString("ud", "");
            ((MainViewModel) presenter.state).avatarUrl = PrefUtils.getString("ue", "");
            presenter.refreshState();
            BitmapCache.userChanged = false;
        }

        // Check for an app update at most once per hour
        if (System.currentTimeMillis() - lastUpdateTime > 3600000L) {
            // The update query sends appCode and appVersion; only its first callback is given, a
            // MainOnItemClickListener in mode 1.
            HashMap<String, String> param = new HashMap<>();
            param.put("appCode", StringUtils.getAppCode());
            param.put("appVersion", AppUtils.getVersionName());
            ComRepo.INSTANCE.queryUpdate(
                    param,
                    new MainOnItemClickListener(this, 1),
                    null,
                    null);
        }
    }


    @Override
    public final void initData() {
        super.initData();
        // Only a stored true changes anything; false or a missing key leaves UsageAccessChecker as
        // it is.
        if (PrefUtils.getBoolean("hide", false)) {
            UsageAccessChecker.setHidden(true);
        }

        loadPlugins(false);
        // The hot plugin request has a callback, while the two limit lookups pass none.
        OneRepo.INSTANCE.getHotPlugin(new MainOnItemClickListener(this, 2), null, null);
        ComRepo.INSTANCE.getLookup("one_plugin_limit", null, null, null);
        ComRepo.INSTANCE.getLookup("one_rule_limit", null, null, null);

    }


}
