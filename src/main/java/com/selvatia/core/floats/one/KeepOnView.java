package com.selvatia.core.floats.one;

import android.content.Context;
import android.view.View;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;

import com.selvatia.core.bean.fo.FloatFo;

/**
 * A host view that holds no float data. Both setters ignore their input, both getters return null,
 * and isAttached always reports false.
 */
public class KeepOnView extends View implements FloatWindowHost {
    public KeepOnView(Context context) {
        super(context);
    }

    @Override
    public final void setData(FloatFoProvider floatFo) {

    }

    @Override
    public FloatFoProvider getData() {
        return null;
    }

    @Override
    public final boolean isAttached() {
        return false;
    }

    @Override
    public FloatFo getFloatFo() {
        return null;
    }

    @Override
    public void setFloatFo(FloatFo floatFo) {

    }
}
