/*
 * Holds a ScriptActionFo and provides a touchable, draggable window with Gravity.BOTTOM, w -1 and
 * h -2, at the origin.
 */
package com.selvatia.core.bean.fo;

import android.view.Gravity;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class ScriptDialogFo implements Serializable, FloatFoProvider {
    public ScriptActionFo fo;

    public ScriptDialogFo(ScriptActionFo fo) {
        this.fo = fo;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        // This local variable fo shadows the field of the same name, so the held action never
        // affects the returned layout.
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -2;
        fo.g = Gravity.BOTTOM;
        fo.t = true;
        fo.d = true;
        return fo;
    }
}
