/*
 * Wraps a single int that getFo copies into FloatFo.s, on a 1 by 1 window with every other FloatFo
 * field left at its default.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class ForceScreenFo implements FloatFoProvider, Serializable {
    public int o;

    public ForceScreenFo(int o) {
        this.o = o;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = 1;
        fo.h = 1;
        fo.s = o;
        return fo;
    }
}
