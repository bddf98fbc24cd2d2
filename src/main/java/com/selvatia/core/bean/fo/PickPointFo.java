/*
 * Keeps a picked x and y that getFo does not read. The window it provides is touchable and
 * draggable, placed 16dp from the left and 50dp above half the screen height.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import app.prefs.DeviceInfo;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class PickPointFo implements Serializable, FloatFoProvider {
    public int x;
    public int y;

    public PickPointFo() {
    }

    public PickPointFo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.t = true;
        fo.d = true;
        fo.x = DeviceInfo.dpToPx(16f);
        // Example: on a 2000px-high screen where dpToPx(50f) gives 100, y is 1000 - 100 = 900.
        fo.y = (DeviceInfo.getScreenHeight() / 2f) - DeviceInfo.dpToPx(50f);
        fo.w = -2;
        fo.h = -2;
        return fo;
    }


}
