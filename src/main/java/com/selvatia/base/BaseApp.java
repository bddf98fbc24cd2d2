/*
 * Base Application that keeps a static reference to itself and tracks whether the system is in
 * night mode. onCreate sets the starting mode from the current configuration; each configuration
 * change recomputes it and, only when it flips, clears the "shader" cache and calls the subclass
 * hook.
 */
package com.selvatia.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import registry.AppRegistry;

import app.util.NamedCache;
import app.util.StringUtils;

/**
 * app基类
 */
public abstract class BaseApp extends Application {

    //app单例
    public static BaseApp instance;
    //当前夜间模式
    public static boolean nightMode;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, which runs before onCreate, so instance is ready from the
        // earliest app callback on.
        instance = this;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断是否修改了夜间模式
        boolean isNight = (newConfig.uiMode & 0x30) == 0x20;
        if (isNight != nightMode) {
            nightMode = isNight;
            //清除 "shader" 缓存
            NamedCache.get("shader").cache.evictAll();
            onNightModeChanged(nightMode);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before anything else in onCreate reads the registry.
        AppRegistry.stringUtils = new StringUtils();
        //根据ui模式修改当前夜间模式状态
        nightMode = (getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    /**
     * 夜间模式变化
     */
    public abstract void onNightModeChanged(boolean nightMode);
}
