/*
 * Holds overlay settings whose defaults are set in the constructor. getFo copies the SizeWo
 * geometry into a FloatFo with wa and full set. hashCode combines pt, so, bt, bd, ao, dx and dy,
 * where so and ao each contribute their own hashCode.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.bean.wo.SizeWo;

import java.io.Serializable;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class LottieFo implements Serializable, FloatFoProvider {
    public SizeWo so;
    public int pt;
    public int bt;
    public String bd;
    public AnimateWo ao;

    /**
     * Each instance gets its own SizeWo and AnimateWo, so edits made through so or ao never reach
     * another LottieFo. bd is not set, so it starts as null.
     */
    public LottieFo() {
        so = new SizeWo(-266, -230, 680, 680);
        so.a = 30;
        bt = 0;
        ao = new AnimateWo();
        ao.d = 3000;
        ao.at = 1;
        ao.it = 0;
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

    public int dx, dy;

    @Override
    public int hashCode() {
        return Objects.hash(pt, so, bt, bd, ao, dx, dy);
    }
}
