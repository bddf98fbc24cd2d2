package com.selvatia.base.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 界面基类 for screens that host fragments (needs getSupportFragmentManager). Same hooks as
 * BaseActivity: the layout from getLayoutId, then initView, then initData.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * 布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 初始化数据, after initView.
     */
    public void initData() {
    }
}
