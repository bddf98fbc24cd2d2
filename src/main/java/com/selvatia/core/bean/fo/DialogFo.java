/*
 * Holds three strings, t, c and b, and supplies float-window options at position 0,0 with w -1, h
 * -2, Gravity.BOTTOM, and t and d set, built anew on each call.
 */
package com.selvatia.core.bean.fo;

import android.view.Gravity;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class DialogFo implements Serializable, FloatFoProvider {
    public String t;
    public String c;
    public String b;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -2;
        fo.g = Gravity.BOTTOM;
        fo.t = true;
        fo.d = true;
        return fo;
    }
}
