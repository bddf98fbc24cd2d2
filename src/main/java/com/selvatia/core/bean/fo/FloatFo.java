/*
 * Serializable layout record that every provider in this package fills in to describe one floating
 * window: its position, size, flags, gravity and type.
 */
package com.selvatia.core.bean.fo;

import android.view.Gravity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class FloatFo implements Serializable {
    @NonNull
    public String tag = "";

    public float x = 0;
    public float y = 0;
    public float h = -1;
    public float w = -1;
    public boolean t = false;//touchable
    public boolean d = false;//draggable
    public int s = 0;//style
    public int g = Gravity.START | Gravity.TOP;//gravity

    public int type = 0;

    public boolean wa = false;//wantAccess
    public boolean full = false;

    public FloatFo() {
    }

    /**
     * Returns true only when wa is set and type is still 0; for example, wa true with type 1 gives
     * false.
     */
    public boolean needUp2Access() {
        return wa && type == 0;
    }
}
