package com.selvatia.core.bean.wo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Position, size and transparency of an effect window. The hash covers all five fields, so a
 * view can compare it to see whether its geometry changed.
 */
public class SizeWo implements Serializable {

    public int x;
    public int y;
    public int w;
    public int h;
    //透明度
    public int a;

    public SizeWo(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, w, h, a);
    }
}
