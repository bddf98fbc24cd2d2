/*
 * Describes one script action and the window used to show it. The constructors put a point at the
 * screen centre taken from DeviceInfo, and typ selects the variant. getFo then returns either a
 * full window for typ 2, or a small touchable, draggable window offset 16dp up and left of (x, y).
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import app.prefs.DeviceInfo;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class ScriptActionFo implements Serializable, FloatFoProvider {
    public int typ;
    public int i;
    public int x, y;//center
    public int x1, y1;//target
    public int d;
    public int t;

    /**
     * When isSingle is true, this gives typ 1 with t 1. When it is false, it gives typ 2 with t
     * 300 and a second point 200 above the centre. The division is integer division, which
     * truncates: a width of 1081 gives x 540.
     */
    public ScriptActionFo(int index, boolean isSingle) {
        if (isSingle) {
            this.i = index;
            d = 200;
            t = 1;
            x = DeviceInfo.getScreenWidth() / 2;
            y = DeviceInfo.getScreenHeight() / 2;
            typ = 1;
        } else {
            this.i = index;
            d = 200;
            t = 300;
            x = DeviceInfo.getScreenWidth() / 2;
            y = DeviceInfo.getScreenHeight() / 2;

            x1 = x;
            y1 = y - 200;
            typ = 2;
        }
    }

    /**
     * type 3 keeps the centre; any other type, 1 and 2 included, moves y up by 200. In this
     * constructor x1 and y1 are never assigned, so they stay 0.
     */
    public ScriptActionFo(int index, int type) {
        this.i = index;
        d = 200;
        t = 300;
        if (type == 3) {
            x = DeviceInfo.getScreenWidth() / 2;
            y = DeviceInfo.getScreenHeight() / 2;
        } else {
            x = DeviceInfo.getScreenWidth() / 2;
            y = DeviceInfo.getScreenHeight() / 2 - 200;

        }
        this.typ = type;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        // For typ 2 only full is set, so x, y, w and h keep the FloatFo defaults.
        if (typ == 2) {
            fo.full = true;
        } else {
            fo.x = x - DeviceInfo.dpToPx(16f);
            fo.y = y - DeviceInfo.dpToPx(16f);
            fo.w = -2;
            fo.h = -2;
            fo.t = true;
            fo.d = true;
        }
        return fo;
    }
}
