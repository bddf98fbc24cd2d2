/*
 * Provides a touchable FloatFo at the origin with w and h of -1. It is not draggable and does not
 * set wa or full.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class UnreadListFo implements Serializable, FloatFoProvider {
    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -1;
        fo.t = true;
        return fo;
    }
}
