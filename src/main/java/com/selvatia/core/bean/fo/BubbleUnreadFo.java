/*
 * Holds count, spacing and color settings and turns them into float-window options. getFo builds
 * the same options as BubbleFo except that d is false. The constructor gives tco one color, gives
 * bco gt 1, r 0 and a list of three colors, and sets default paddings.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.ColorWo;

import java.io.Serializable;
import java.util.ArrayList;

import app.floatwindow.FloatFoProvider;

public class BubbleUnreadFo implements Serializable, FloatFoProvider {
    public int top;
    public int num;
    public int vm;
    public int lm;
    public int rm;
    public int h = 117;
    public ColorWo tco;
    public int ts = 65;
    public int tls = 0;
    public int tsw = 120;
    public int blr;
    public int brr;
    public ColorWo bco;
    public int bga;
    public int vp;
    public int lp;
    public int rp;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = -2;
        fo.h = -2;
        fo.t = true;
        fo.d = false;
        // y follows top as read at call time, and a new object is built on each call.
        fo.y = top;
        fo.s = 13;
        return fo;
    }

    public BubbleUnreadFo() {
        tco = new ColorWo();
        tco.gt = 0;
        tco.cs = new ArrayList<>();
        tco.cs.add(0xFFC4CCDF);

        blr = 200;
        brr = 0;
        bco = new ColorWo();
        bco.gt = 1;
        bco.r = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xFFB5ACFE);
        bco.cs.add(0xFF000000);
        bco.cs.add(0xFF000000);

        vp = 15;
        lp = 50;
        rp = 33;
    }
}
