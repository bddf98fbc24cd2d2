/*
 * Home screen that shows a header with a cover image, saying and greeting taken from a HomeInfo
 * model, a horizontal list of hot plugins, and a list of the user's own plugins. initView creates
 * the presenter and the adapters and fills the plugin list from the cached "myPlugin" entry.
 * initData requests my plugins, hot plugins and two limit lookups, and each result goes to a
 * MainResultConsumer tagged by an integer. onResume acts on static Logger flags to reload plugins
 * or refresh the header, and may query for an app update. Adding a plugin and opening cloud
 * plugins both need a login; otherwise a login prompt is shown.
 */
package com.selvatia.one.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvatia.base.core.mvi.MviActivity;
import com.selvatia.core.b.OneService;
import com.selvatia.one.R;
import com.selvatia.one.ui.SettingsActivity;
import com.selvatia.one.ui.cloud.CloudPluginActivity;
import com.selvatia.one.ui.history.HistoryActivity;
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.view.MyListView;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.one.OneRepo;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.view.HorizontalListView;

import java.util.HashMap;

import common.Logger;
import app.dialog2.ConfirmDialog;
import app.ui.main.HomeInfo;
import app.ui.main.HomePresenter;
import app.ui.main.HomeView;
import home.HotPluginAdapter;
import app.ui.main.HotPluginLoader;
import app.ui.main.LoginErrorConsumer;
import app.ui.main.MainResultConsumer;
import app.ui.main.PluginItemClickListener;
import app.ui.main.ProgressErrorConsumer;
import image.ImageRequest;
import app.listeners.ActionClickListener;
import app.action.BaseModel;
import permission.PermissionUtils;
import app.image.transform.CircleBitmapTransformation;
import app.util.KvStore;
import app.util.PackageUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public class MainActivity extends MviActivity<HomePresenter> implements HomeView, View.OnClickListener {

    public static final int NONE = 0;

    /**
     * Epoch milliseconds compared in onResume. It starts at 0, so the first elapsed-time check
     * sees the full current time.
     */
    public long                      lastSyncTime = 0L;
    public CustomRefreshLayout       refreshLayout;
    public ImageView                 coverView;
    public TextView                  titleView;
    public TextView                  subtitleView;
    public PluginAdapter             pluginAdapter;
    public HotPluginAdapter          hotPluginAdapter;

    @Override
    public void initData() {
        super.initData();
        // The stored "hides" flag defaults to false when no value has been saved.
        PermissionUtils.setExcludeFromRecents2(KvStore.getBoolean("hides",false));
        loadMyPlugins(false);
        // Hot plugin results arrive at a MainResultConsumer tagged 3.
        OneRepo.INSTANCE.getHotPlugin(new MainResultConsumer(this,3),null,null);
        ComRepo repo = ComRepo.INSTANCE;
        // The "one_plugin_limit" and "one_rule_limit" lookups pass no consumers, so their replies
        // are not routed back to this activity.
        repo.getLookup("one_plugin_limit",null,null,null);
        repo.getLookup("one_rule_limit",null,null,null);
    }

    @Override
    public void initView() {
        // The presenter is created here because onClick and onResume dereference presenter and its
        // view and model.
        initPresenter();
        coverView = (ImageView) findViewById(R.id.coverView);
        titleView = (TextView) findViewById(R.id.titleView);
        subtitleView = (TextView) findViewById(R.id.subtitleView);
        findViewById(R.id.settings).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.addCloud).setOnClickListener(this);
        findViewById(R.id.coverView).setOnClickListener(this);
        findViewById(R.id.subtitleView).setOnClickListener(this);
        findViewById(R.id.titleView).setOnClickListener(this);

        hotPluginAdapter = new HotPluginAdapter();
        HorizontalListView hotView = findViewById(R.id.hotView);
        hotView.setOnItemClickListener(new PluginItemClickListener(this,1));
        hotView.setAdapter(hotPluginAdapter);

        pluginAdapter = new PluginAdapter();
        // The callback interface declares no methods, so this only stores a link back to the
        // activity.
        pluginAdapter.listener = new MainAdapterCallback(this);
        MyListView listView = (MyListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new PluginItemClickListener(this,0));
        // Parses the plugin list cached under "myPlugin" into PluginDto objects. If that gives
        // null, updatePlugins treats it as an empty list.
        pluginAdapter.updatePlugins(StringUtils.parseList(KvStore.getString("myPlugin"), PluginDto.class));
        listView.setAdapter(pluginAdapter);
        refreshLayout = (CustomRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new HotPluginLoader(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.frame_empty_text,null);
        // The empty state's add button dispatches action code 6 bound to this activity.
        emptyView.findViewById(R.id.addButton).setOnClickListener(new ActionClickListener(6,this));
        listView.setMyEmptyView(emptyView);
    }

    @Override
    public void initPresenter() {
        this.presenter = new HomePresenter(this);
    }

    /**
     * The load flag goes to both error consumers, and success is tagged 1. initData calls this
     * with false, and so does onResume when Logger.pluginsChanged is set.
     */
    public void loadMyPlugins(boolean load) {
        OneRepo.INSTANCE.getMyPlugins(new MainResultConsumer(MainActivity.this,
                1), new ProgressErrorConsumer(0,load),
                new LoginErrorConsumer(this,load,0));
    }

    @Override
    public void showLoginPrompt() {
        // Confirming the dialog goes to a MainResultConsumer tagged 0.
        ConfirmDialog dialog = new ConfirmDialog(this, StringUtils.getString(R.string.common_tips),
                StringUtils.getString(R.string.one_need_login),StringUtils.getString(R.string.one_login_action),
                new MainResultConsumer(this,0));
        dialog.show();
    }

    @Override
    public void render(BaseModel model) {
        // The cast assumes the presenter's model is a HomeInfo. Any other BaseModel throws
        // ClassCastException.
        HomeInfo info = (HomeInfo) model;
        ImageRequest request = new ImageRequest(info.backgroundUrl);
        // The background image is cropped to a circle before it is loaded into coverView.
        request.transform(new CircleBitmapTransformation());
        request.into(coverView);
        ViewUtils.setText(titleView,info.saying);
        ViewUtils.setText(subtitleView,info.greeting);
    }

    @Override
    public void onStateChanged(BaseModel model) {

    }

    @Override
    public void showLoading() {
        throw null;
    }

    @Override
    public void hideLoading() {
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Cover, title and subtitle all call onMineClick. Settings and add navigate through the
        // presenter's view, while addCloud and history start activities directly on this activity.
        if(v.getId() == R.id.settings) {
            ((HomeView) presenter.view).navigateTo(SettingsActivity.class);
        }else if(v.getId() == R.id.add) {
            // When the user is not logged in, the login prompt replaces navigation to
            // SavePluginActivity.
            if(Logger.isLoggedIn()) {
                ((HomeView) presenter.view).navigateTo(SavePluginActivity.class);
            }else{
                ((HomeView) presenter.view).showLoginPrompt();
            }
        }else if(v.getId() == R.id.coverView) {
            presenter.onMineClick();
        }else if(v.getId() == R.id.addCloud) {
            // This does the same login gating as add, but starts CloudPluginActivity with its own
            // Intent.
            if(Logger.isLoggedIn()) {
                Intent intent = new Intent(this,CloudPluginActivity.class);
                startActivity(intent);
            }else{
                showLoginPrompt();
            }
        }else if(v.getId() == R.id.subtitleView) {
            presenter.onMineClick();
        }else if(v.getId() == R.id.titleView) {
            presenter.onMineClick();
        }else if(v.getId() == R.id.history) {
            navigateTo(HistoryActivity.class);
        }
    }

    @Override
    public void navigateTo(Class<? extends Activity> tar) {
        Intent intent = new Intent(this, tar);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("MainActivity onCreate");
        OneService.startOneService();
        // Notification permission is requested at runtime only from Android 13 (TIRAMISU) onward.
        // Older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The request code 20015 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{ Manifest.permission.POST_NOTIFICATIONS }, 20015);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("MainActivity onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("MainActivity onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 20015) {
            // An empty grantResults, which happens when the request is interrupted, counts as
            // denied. Only a grant triggers OneService.requestUpdate.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                KvStore.putBoolean("notify_per", true);
                OneService.requestUpdate();
            }else{
                KvStore.putBoolean("notify_per",false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("MainActivity onResume");
        // Each flag is cleared once it is handled, so the reload or refresh runs once per change.
        if(Logger.pluginsChanged) {
            Logger.pluginsChanged = false;
            loadMyPlugins(false);
        }
        if(Logger.homeChanged) {
            HomeInfo info = (HomeInfo) presenter.model;
            // The greeting is getGreeting() followed by a space and the user name, for example
            // "Hello" and "user1" give "Hello user1".
            info.greeting = HomePresenter.getGreeting() + " " + Logger.getUserName();
            // The cover URL falls back to an empty string when "ue" is unset. presenter.refresh
            // then redraws with the edited model.
            info.backgroundUrl = KvStore.getStringWithDefault("ue","");
            presenter.refresh();
            Logger.homeChanged = false;
        }
        // 3600000 ms is one hour. The update query runs when more than that has passed since
        // lastSyncTime.
        if(System.currentTimeMillis() - lastSyncTime > 3600000L) {
            HashMap<String,String> params = new HashMap<>();
            params.put("appCode", StringUtils.getAppCode());
            params.put("appVersion", PackageUtils.getVersionName());
            // The update query sends appCode and appVersion, and the reply goes to a
            // MainResultConsumer tagged 2.
            ComRepo.INSTANCE.queryUpdate(params,new MainResultConsumer(this,2),null,null);
        }
        // pluginAdapter is assigned only in initView, so it is null until then. Redrawing rebinds
        // every row, which re-reads each plugin's permission state in getView.
        if(pluginAdapter != null) {
            pluginAdapter.notifyDataSetChanged();
        }
    }
}
