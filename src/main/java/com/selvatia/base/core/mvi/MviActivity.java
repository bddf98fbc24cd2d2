/*
 * Base activity that creates its presenter in initView and then drives it in initData: hand it the
 * launch intent, notify its listener, then reset it. onDestroy calls run on the presenter after
 * the base teardown.
 */
package com.selvatia.base.core.mvi;

import androidx.annotation.CallSuper;

import com.selvatia.base.core.BaseActivity;

import app.action.ItemAction;

/**
 * Mvi界面基类
 */
public abstract class MviActivity<P extends ItemAction> extends BaseActivity {


    /**
     * 页面的主持人
     */
    public P presenter;

    /**
     * Subclasses that override initView must call super, or initPresenter is never called.
     */
    @CallSuper
    @Override
    public void initView() {
        initPresenter();
    }

    @Override
    public void initData() {
        // presenter must already be assigned by initPresenter, or this line throws
        // NullPointerException.
        presenter.handleIntent(getIntent());
        presenter.notifyListener();
        presenter.reset();
    }

    public abstract void initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the base teardown has already happened when the presenter
        // is run.
        presenter.run();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
