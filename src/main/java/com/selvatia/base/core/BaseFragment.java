package com.selvatia.base.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 * <p>
 * The view is inflated from getLayoutId. Once it exists, initViews gets the root view and then
 * initView loads the data. onShow runs whenever the page becomes visible: on resume while not
 * hidden, and when a hidden page is shown again.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 布局资源id
     */
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShow();
        }
    }

    /**
     * 初始化控件, with the inflated root view.
     */
    public void initViews(@NonNull View view) {
    }

    /**
     * 加载数据, after initViews.
     */
    public void initView() {
    }

    /**
     * 页面可见
     */
    public void onShow() {
    }
}
