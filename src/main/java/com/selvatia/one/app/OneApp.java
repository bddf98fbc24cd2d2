package com.selvatia.one.app;

import com.qq.e.comm.managers.GDTAdSdk;
import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.one.ui.main.NewMainActivity;

import app.account.PermissionUtils;
import app.db.DatabaseHelper;
import app.db.DbManager;
import app.image.ImageRequest;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import crash.CrashHandler;

import event.MonitorEvent;

/**
 * Process-wide setup runs here once per process, before any activity is created.
 */
public class OneApp extends BaseApp {

    @Override
    public final void onNightModeChanged(boolean darkMode) {
        DeviceInfo.logInfo("onThemeChange  " + darkMode);
        // Dark and light mode post distinct monitor events, so listeners can tell the new theme
        // apart.
        if (darkMode) {
            CoreManager.INSTANCE.postEvent(new MonitorEvent(731089));
        } else {
            CoreManager.INSTANCE.postEvent(new MonitorEvent(731090));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // 崩溃捕获
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // Wall-clock time under "openTime", the key and time base SettingsActivity and CoreManager read.
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore.diskStore.putLong("openTime", currentTimeMillis);
        PermissionUtils.activityClass = NewMainActivity.class;
        PermissionUtils.channelName = "one";
        PermissionUtils.channelSuffix = "one";

        ImageRequest.reset();
        DbManager manager = DbManager.getInstance();
        // A failure to open the database is only logged; startup goes on with manager.database
        // unchanged.
        try {
            manager.database = ((DatabaseHelper) manager.helper).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Debug logging is on when "logOpen" was never stored.
        DeviceInfo.debugLogEnabled = PreferenceStore.getBoolean("logOpen", true);
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");

        PreferenceStore.diskStore.remove("myPlugin");
    }

    @Override
    public final void onTrimMemory(int i) {
        // The reset runs for every trim level, before the base class handles the call.
        ImageRequest.reset();
        super.onTrimMemory(i);
    }
}
