/*
 * getFo copies the SizeWo's x, y, w and h into a FloatFo and sets wa and full. hashCode combines
 * pt, so, bt, bd, sp, du, dx and dy.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.SizeWo;

import java.io.Serializable;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class GifFo implements Serializable, FloatFoProvider {

    public SizeWo so = new SizeWo(30, 30, 250, 250);
    public int pt;

    public int bt = 0;
    public String bd;

    public float sp = 100;
    public long du = 0;

    public GifFo() {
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
        // The so entry contributes SizeWo's own hashCode, and a null bd is allowed because
        // Objects.hash treats null as 0.
        return Objects.hash(pt, so, bt, bd, sp, du, dx, dy);
    }
}
