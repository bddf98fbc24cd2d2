/*
 * Each getFo call returns a new FloatFo with x and y at 0, w at 100, h at -1 and g at
 * Gravity.START, while the other fields keep FloatFo's defaults.
 */
package com.selvatia.core.bean.fo;

import android.view.Gravity;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class KeyboardFo implements Serializable, FloatFoProvider {
    @Override
    @NonNull
    public FloatFo getFo() {
        FloatFo floatFo = new FloatFo();
        floatFo.x = 0f;
        floatFo.y = 0f;
        floatFo.w = 100f;
        floatFo.h = -1f;
        floatFo.g = Gravity.START;
        return floatFo;
    }
}
