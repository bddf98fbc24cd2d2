/*
 * Four ints taken as the left, top, right and bottom edges of a box, with width and height derived
 * from them.
 */
package com.selvatia.core.bean.wo;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Int4Wo implements Serializable {

    public int l;
    public int t;
    public int r;
    public int b;

    public Int4Wo(int l, int t, int r, int b) {
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
    }

    public int w() {
        // Right minus left, e.g. l=10, r=40 gives 30; the result is negative when r is less than
        // l.
        return r - l;
    }

    public int h() {
        return b - t;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints like [10,20 - 40,60].
        return "[" + l + "," + t + " - " + r + "," + b + "]";
    }
}
