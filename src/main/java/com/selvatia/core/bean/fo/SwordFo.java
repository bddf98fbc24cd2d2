/*
 * Holds settings with one ColorWo, one AnimateWo and one SizeWo, all built in the constructor.
 * getFo copies the SizeWo geometry into a FloatFo with wa and full set.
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

public class SwordFo implements Serializable, FloatFoProvider {

    public ColorWo fco;
    public AnimateWo ao;
    public SizeWo so;

    public SwordFo() {
        fco = new ColorWo();
        fco.gt = 0;
        fco.cs = new ArrayList<>();
        fco.cs.add(0xff00a770);

        ao = new AnimateWo();
        ao.at = 1;
        ao.d = 8000;
        ao.it = 9;
        // These are the same SizeWo arguments RingFo uses, and both getFo methods copy so the same
        // way, so a new SwordFo and a new RingFo produce matching windows.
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
        // Only fco, ao and so feed the hash, and each contributes its own hashCode.
        return Objects.hash(fco, ao, so);
    }
}
