/*
 * Holds settings whose defaults are set in the constructor. getFo copies the SizeWo geometry into
 * a FloatFo with wa and full set. hashCode combines both ColorWo values, ao, so, and every int
 * field: pt, p, sw, r, rx and ry.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.core.bean.wo.SizeWo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class RingFo implements Serializable, FloatFoProvider {
    public int pt = 0;//切割尖头-比例

    public int p = 80;//进度 80%

    public int sw = 9;//环宽度

    public ColorWo bco, fco;
    public int r, rx, ry;
    public AnimateWo ao;
    public SizeWo so;

    /**
     * Each instance gets its own colour lists, AnimateWo and SizeWo. r, rx and ry are not assigned
     * here, so they start at 0.
     */
    public RingFo() {
        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0x00000000);

        fco = new ColorWo();
        fco.gt = 0;
        fco.cs = new ArrayList<>();
        fco.cs.add(0xff00a770);


        ao = new AnimateWo();
        ao.d = 16000;
        ao.at = 0;
        ao.it = 9;
        // These are the same SizeWo arguments SwordFo uses.
        so = new SizeWo(76, 10, 113, 113);
    }


    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = so.x;
        fo.y = so.y;
        fo.w = so.w;
        fo.h = so.h;
        fo.wa = true;
        fo.full = true;
        return fo;
    }


    @Override
    public int hashCode() {
        return Objects.hash(bco, fco, ao, so, pt, p, sw, r, rx, ry);
    }
}
