/*
 * Holds colors, an animation setting and spacing values, and turns them into float-window options
 * with x at 16 dp in pixels and y at half the screen height. The pixel values from DeviceInfo are
 * read when getFo or the constructor runs.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.bean.wo.ColorWo;

import app.prefs.DeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

import app.floatwindow.FloatFoProvider;

public class CoverFo implements Serializable, FloatFoProvider {
    public boolean p;
    public int s;
    public String b;
    /**
     * Starts true through its initializer, while the other booleans default to false.
     */
    public boolean i = true;

    public ColorWo bco;
    public ColorWo fco;
    public AnimateWo ao;

    public int a;
    public float s1;
    public float s2;
    public float s3;

    public int opT;
    public int opB;
    public int opC;
    public int opL;
    public int opR;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.d = true;
        fo.t = true;
        fo.x = DeviceInfo.dpToPx(16);
        // Recomputed on every call, so it follows the screen height at that moment; s is passed
        // through as is.
        fo.y = DeviceInfo.getScreenHeight() / 2f;
        fo.s = s;
        return fo;
    }

    public CoverFo() {
        ao = new AnimateWo();
        ao.gc = 0;
        ao.d = 16900;
        ao.it = 0;
        ao.at = 6;
        s1 = 0;
        // Converted once at construction, unlike the values in getFo.
        s2 = DeviceInfo.dpToPx(26);
        s3 = 77;

        bco = new ColorWo();
        bco.gt = 0;
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0xff000000);
        bco.cs = list;

        fco = new ColorWo();
        fco.gt = 4;
        list = new ArrayList<>();
        list.add(0xff000000);
        list.add(0xff37d19f);
        list.add(0xff37d19f);
        fco.cs = list;

        opT = 35;
        opB = 33;
        opC = 37;
        opL = 39;
        opR = 36;
    }
}
