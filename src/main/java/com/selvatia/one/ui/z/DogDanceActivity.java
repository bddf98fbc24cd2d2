/*
 * Screen that takes its layout from getLayoutId and, in initView, attaches one
 * DogDanceClickListener to each of two views, passing this activity and an index.
 */
package com.selvatia.one.ui.z;

import com.selvatia.base.core.BaseActivity;

import screen.DogDanceClickListener;

public class DogDanceActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return 2131099671;
    }

    @Override
    public final void initView() {
        // The two listeners differ only in their second argument, 0 here and 1 below.
        findViewById(2131034671).setOnClickListener(new DogDanceClickListener(this, 0));
        findViewById(2131034672).setOnClickListener(new DogDanceClickListener(this, 1));
    }

}
