/*
 * Provides a 1 by 1 FloatFo with no other field changed, so it is not touchable or draggable and
 * does not set wa or full.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class KeepFo implements FloatFoProvider, Serializable {
    public KeepFo() {
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = 1;
        fo.h = 1;
        return fo;
    }
}
