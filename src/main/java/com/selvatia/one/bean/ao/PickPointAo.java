package com.selvatia.one.bean.ao;

import androidx.annotation.NonNull;

import app.floatwindow.FloatFoProvider;
import app.prefs.DeviceInfo;

import com.selvatia.core.bean.fo.FloatFo;

import java.io.Serializable;

/**
 * Serializable pick point. Its x and y default to 0 with the no-arg constructor.
 */
public class PickPointAo implements Serializable, FloatFoProvider {

    public int x;

    public int y;

    @Override
    @NonNull
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.t = true;
        fo.d = true;
        fo.x = DeviceInfo.dpToPx(16.0F);
        // Example: a 2400 px tall screen at density 3 gives 1200 - 150 = 1050.
        fo.y = DeviceInfo.getScreenHeight() / 2.0F - DeviceInfo.dpToPx(50.0F);
        return fo;
    }

    public PickPointAo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public PickPointAo() {
    }
}
