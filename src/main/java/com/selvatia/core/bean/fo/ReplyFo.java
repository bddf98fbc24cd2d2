/*
 * Carries four strings that getFo does not read. It provides a draggable, touchable FloatFo at x 0
 * and 150dp from the top, with w -1 and h -2.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import app.prefs.DeviceInfo;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class ReplyFo implements Serializable, FloatFoProvider {
    public String td;//title
    public String bd;
    public String cd;
    public String key;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = DeviceInfo.dpToPx(150f);
        fo.d = true;
        fo.t = true;
        fo.w = -1;
        fo.h = -2;
        return fo;
    }
}
