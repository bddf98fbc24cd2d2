package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

/**
 * A rectangle in screen pixels, drawn over a full-screen window that lets touches through.
 */
public class AreaFo implements FloatFoProvider, Serializable {
    public int l;
    public int t;
    public int r;
    public int b;

    public AreaFo(int l, int t, int r, int b) {
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -1;
        fo.t = false;
        fo.d = false;
        fo.wa = true;
        return fo;
    }
}
