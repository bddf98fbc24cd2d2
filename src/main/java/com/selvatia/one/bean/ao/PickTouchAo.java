package com.selvatia.one.bean.ao;

import androidx.annotation.NonNull;

import app.floatwindow.FloatFoProvider;

import com.selvatia.core.bean.fo.FloatFo;

import java.io.Serializable;

/**
 * 拾取器使用的 1x1 可触摸悬浮窗
 */
public class PickTouchAo implements FloatFoProvider, Serializable {
    @Override
    @NonNull
    public FloatFo getFo() {
        // A new FloatFo is built on each call. Fields other than t, w and h keep their defaults.
        FloatFo fo = new FloatFo();
        fo.t = true;
        fo.w = 1.0F;
        fo.h = 1.0F;
        return fo;
    }
}
