/*
 * Returns a 1 by 1 FloatFo at the origin with wa set and full false. Unlike its siblings, this
 * class is not Serializable, and its field t is never read here.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import app.floatwindow.FloatFoProvider;

public class OneFo implements FloatFoProvider {
    public String t;


    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = 1;
        fo.h = 1;
        fo.y = 0;
        fo.x = 0;
        fo.wa = true;
        fo.full = false;
        return fo;
    }
}
