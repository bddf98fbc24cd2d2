package com.selvatia.base.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 界面基类
 * <p>
 * A plain Activity, so subclasses may override onRetainNonConfigurationInstance (final in
 * androidx ComponentActivity). It is a LifecycleOwner, so lifecycleScope works in subclasses.
 * <p>
 * onCreate sets the layout from getLayoutId, then runs the hooks in this order: initStatusBar,
 * initParams (intent extras and retained state), initView, initListener, initData, loadData.
 */
public abstract class BaseActivity extends Activity implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(getLayoutId());
        initStatusBar();
        initParams();
        initView();
        initListener();
        initData();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels lifecycleScope before the activity goes away.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * 布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 状态栏
     */
    public void initStatusBar() {
    }

    /**
     * 读取参数: intent extras, or the instance kept by onRetainNonConfigurationInstance. Runs
     * before initView.
     */
    public void initParams() {
    }

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 设置监听, after initView.
     */
    public void initListener() {
    }

    /**
     * 初始化数据, after the views and listeners are set up.
     */
    public void initData() {
    }

    /**
     * 加载数据, last; subclasses also call it again to reload.
     */
    public void loadData() {
    }
}
