package com.selvatia.core.floats.view;

import android.content.Context;
import android.view.View;

import com.selvatia.core.bean.fo.FloatFo;

import java.io.Serializable;

import floatview.FloatView;
import floatview.FloatTouchListener;

/**
 * Blank floating view. It ignores bound data and updates, keeps no touch listener, and reports
 * itself as not touchable.
 */
public class KeepOnView extends View implements FloatView {

    public KeepOnView(Context context) {
        super(context);
    }
    @Override
    public final void bindData(Serializable fo) {

    }
    @Override
    public final void updateFloat(FloatFo fo) {

    }
    @Override
    public final boolean isTouchable() {
        return false;
    }

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {

    }
}
