/*
 * getFo copies the int geometry, including the -1 defaults, into a FloatFo with wa and full set.
 * v, s, c, a and bd are not read there.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class VideoFo implements Serializable, FloatFoProvider {
    public int h = -1;
    public int w = -1;
    public int x = 0;
    public int y = 0;

    public int a = 80;

    public int v = -1;
    public int s = 3;
    public int c;
    public String bd;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.x = x;
        fo.y = y;
        fo.w = w;
        fo.h = h;
        fo.wa = true;
        fo.full = true;
        return fo;
    }

    /**
     * Hashes only h, w, x and y, so equal geometry gives an equal value whatever the other fields
     * hold.
     */
    public int sizeHashCode() {
        return Objects.hash(h, w, x, y);
    }
}
