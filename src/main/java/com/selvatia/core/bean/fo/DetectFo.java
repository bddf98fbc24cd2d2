/*
 * Supplies one fixed set of float-window options, a 1 by 1 size with t and wa set, built anew on
 * each call.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class DetectFo implements FloatFoProvider, Serializable {
    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = 1;
        fo.h = 1;
        fo.t = true;
        fo.wa = true;
        return fo;
    }
}
