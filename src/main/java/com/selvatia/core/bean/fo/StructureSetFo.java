/*
 * Holds a NodeBo, two flags and the strings p and c. getFo returns a touchable, draggable window
 * at half the screen height, with w -1, h -2 and wa set.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.bo.NodeBo;

import app.prefs.DeviceInfo;

import java.io.Serializable;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class StructureSetFo implements Serializable, FloatFoProvider {
    public boolean notSame;
    public boolean showStructure;
    public NodeBo v;
    public String p;
    public String c;

    public StructureSetFo() {
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = DeviceInfo.getScreenHeight() / 2f;
        fo.w = -1;
        fo.h = -2;
        fo.t = true;
        fo.d = true;
        fo.wa = true;
        return fo;
    }

    /**
     * Returns true as soon as either check passes, t_2.j0 on p or t_2.i0 on c; the second check is
     * skipped when the first passes.
     */
    public boolean isEmptyPage() {
        return t_2.j0(p) || t_2.i0(c);
    }
}
