/*
 * Gives FrameLayout-based floating windows the FloatWindowHost contract. It keeps the provider and
 * FloatFo handed in, creates a VelveVioListener when the FloatFo's d flag is set, and passes every
 * touch event to that listener. On each layout pass it compares the current orientation with the
 * cached one. On a change it calls onOrientationChanged for subclasses and resizes the listener's
 * screen bounds.
 */
package com.selvatia.core.floats.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.fo.FloatFo;

import app.prefs.DeviceInfo;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.VelveVioListener;
import app.floatwindow.FloatWindowHost;

public class BaseFrameLayout extends FrameLayout implements FloatWindowHost {
    /**
     * Written by setData and returned by getData.
     */
    public FloatFoProvider data;
    public FloatFo floatFo;
    /**
     * Null until setFloatFo receives a FloatFo with d set.
     */
    public VelveVioListener touchHandler;
    /**
     * Holds the orientation from construction or from the last change, and onLayout compares
     * against it.
     */
    public boolean portrait = DeviceInfo.isPortrait();

    public BaseFrameLayout(Context context) {
        super(context);
    }

    public BaseFrameLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseFrameLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public BaseFrameLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        // The fourth argument is not passed on, and 0 is used as defStyleRes.
        super(context, attributeSet, i, 0);
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void setData(FloatFoProvider floatFoProvider) {
        this.data = floatFoProvider;
    }

    @Override
    public FloatFoProvider getData() {
        return this.data;
    }

    @Override
    public FloatFo getFloatFo() {
        return this.floatFo;
    }

    /**
     * Called from onLayout only when the orientation changed and floatFo is set. The default does
     * nothing.
     */
    public void onOrientationChanged(boolean z) {
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        boolean isPortrait = DeviceInfo.isPortrait();
        // Layout runs often, so the cached flag limits this work to real orientation changes.
        if (this.portrait != isPortrait) {
            if (this.floatFo != null) {
                onOrientationChanged(isPortrait);
            }
            VelveVioListener velveVioListener = this.touchHandler;
            if (velveVioListener != null) {
                int screenWidth = DeviceInfo.getScreenWidth();
                Rect bounds = velveVioListener.screenBounds;
                // Only right and bottom are reset, while left and top keep their values.
                bounds.right = screenWidth;
                bounds.bottom = DeviceInfo.getScreenHeight();
            }
            // Updated last, so the hook and the bounds update run before the cache flips.
            this.portrait = isPortrait;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        VelveVioListener velveVioListener = this.touchHandler;
        if (velveVioListener != null) {
            // The handler sees each event but its result is ignored, and the return value comes
            // from FrameLayout.
            velveVioListener.onTouch(this, motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setFloatFo(FloatFo floatFo2) {
        this.floatFo = floatFo2;
        // floatFo2 must be non-null. When d is false no handler is created, and any earlier one
        // stays.
        if (floatFo2.d) {
            this.touchHandler = new VelveVioListener(floatFo2);
        }
    }
}
