package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import data.FloatData;

public class CameraFo implements Serializable, FloatData {
    @Override
    @NonNull
    public FloatFo getFo() {
        FloatFo floatFo = new FloatFo();
        floatFo.t = true;
        floatFo.d = false;
        return floatFo;
    }
}
