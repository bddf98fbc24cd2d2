package com.selvatia.core.bean.wo;

import java.io.Serializable;

/**
 * A pair of ints: an x/y position, a width/height, or a min/max range, depending on the holder.
 */
public class Int2Wo implements Serializable {

    public int a;
    public int b;

    public Int2Wo(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
