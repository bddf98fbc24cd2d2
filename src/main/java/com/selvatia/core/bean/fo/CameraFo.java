/*
 * Each getFo call builds a new FloatFo with t set to true and d set to false, leaving every other
 * field at FloatFo's defaults.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class CameraFo implements Serializable, FloatFoProvider {
    @Override
    @NonNull
    public FloatFo getFo() {
        FloatFo floatFo = new FloatFo();
        floatFo.t = true;
        floatFo.d = false;
        return floatFo;
    }
}
