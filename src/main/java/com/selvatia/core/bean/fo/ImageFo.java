/*
 * getFo copies the int geometry into a FloatFo with wa and full set, so the default width and
 * height of -1 pass through unchanged.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class ImageFo implements Serializable, FloatFoProvider {
    //元素id
    public String bd;
    //比例
    public int h = -1;
    public int w = -1;
    //位置
    public int x = 0;
    public int y = 0;

    //透明度
    public int a = 80;

    public ImageFo() {
    }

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
     * Hashes only the geometry and leaves out bd and a, so changing either of those keeps the same
     * value.
     */
    public int sizeHashCode() {
        return Objects.hash(h, w, x, y);
    }
}
