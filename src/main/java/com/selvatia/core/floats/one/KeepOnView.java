package com.selvatia.core.floats.one;

import android.content.Context;
import android.view.View;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;

import com.selvatia.core.bean.fo.FloatFo;

/**
 * A host view that holds no float data: setData ignores its input, getData returns null, and
 * isAttached always reports false. It keeps its FloatFo, so FloatManager removes it from the
 * window it was added to (a full one goes into the shared full-screen container).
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

    private FloatFo floatFo;

    @Override
    public FloatFo getFloatFo() {
        return floatFo;
    }

    @Override
    public void setFloatFo(FloatFo floatFo) {
        this.floatFo = floatFo;
    }
}
