package com.selvatia.base.core.mvi;

import androidx.annotation.CallSuper;

import com.selvatia.base.core.BaseActivity;

import app.mvi.Model;
import app.mvi.Presenter;
import app.mvi.View2;

/**
 * Mvi界面基类
 */
public abstract class MviActivity<P extends Presenter<? extends Model, ? extends View2<?>>> extends BaseActivity {


    /**
     * 页面的主持人
     */
    public P presenter;

    /**
     * Subclasses that override initUi must call super, or initView is never called.
     */
    @CallSuper
    @Override
    public void initUi() {
        initView();
    }

    @Override
    public void initData() {
        // presenter is used without a null check, so it must be assigned before initData runs.
        presenter.onNewIntent(getIntent());
        presenter.refresh();
        presenter.onStop();
    }

    public abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
