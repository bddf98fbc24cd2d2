/*
 * Holds color, animation and size settings plus five ints, and exposes them as float-window
 * options and a hash. getFo copies position and size from so, so so must be non-null when it runs.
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

public class CrescentFo implements Serializable, FloatFoProvider {
    public ColorWo fco;
    public AnimateWo ao;
    public SizeWo so;

    public int xr;
    public int yr;
    public int zr;
    public int rm;
    public int sw;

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
        // Combines all eight fields, so the hash changes whenever any of them, or the nested
        // objects' own hashes, change.
        return Objects.hash(xr, yr, zr, rm, sw, fco, ao, so);
    }

    public CrescentFo() {
        fco = new ColorWo();
        fco.gt = 0;
        fco.cs = new ArrayList<>();
        fco.cs.add(0xff00a770);

        ao = new AnimateWo();
        ao.at = 1;
        ao.d = 8000;
        ao.it = 9;

        so = new SizeWo(76, 10, 113, 113);

        rm = 360;
        sw = 50;
    }
}
