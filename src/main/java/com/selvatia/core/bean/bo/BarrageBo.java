/*
 * Public-field holder with no logic, pairing a Bitmap with position, size, scale, speed, and start
 * and end times.
 */
package com.selvatia.core.bean.bo;

import android.graphics.Bitmap;

public class BarrageBo {
    public String id;
    public Bitmap bitmap;
    public float x;
    public float top;
    public float bottom;
    public int width;
    public int height;
    public float scale;
    public float speed;
    public long startTime;
    public long endTime;
    public boolean isRandom;
}
