/*
 * Screen built on MviActivity whose initView only creates a TempPresenter bound to this activity
 * and stores it in the inherited presenter field. Both model callbacks leave the screen unchanged.
 */
package com.selvatia.one.ui.z.temp;

import com.selvatia.base.core.mvi.MviActivity;

import app.action.BaseModel;
import temp.TempPresenter;
import temp.TempView;

public class TempActivity extends MviActivity<TempPresenter> implements TempView {

    @Override
    public final int getLayoutId() {
        return 2131099679;
    }

    @Override
    public final void initView() {
        initPresenter();
    }

    @Override
    public final void initPresenter() {
        // Passing this gives the presenter its TempView, because the activity implements that
        // interface.
        presenter = new TempPresenter(this);
    }

    @Override
    public final void onModelLoaded(BaseModel model) {

    }

    @Override
    public final void onModelChanged(BaseModel model) {

    }

    @Override
    public final void showLoading() {
        throw null;
    }

    @Override
    public final void hideLoading() {
        throw null;
    }

    @Override
    public final void navigateTo(Class target) {
        throw null;
    }
}
