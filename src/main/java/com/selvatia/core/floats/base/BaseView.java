/*
 * Gives plain-View floating windows the FloatWindowHost contract. It stores the provider and
 * FloatFo, creates a VelveVioListener when d is set, and on layout reacts to an orientation change
 * by calling onOrientationChanged and resizing the listener's screen bounds. Unlike
 * BaseFrameLayout, it does not forward touch events to the listener.
 */
package com.selvatia.core.floats.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.fo.FloatFo;

import app.prefs.DeviceInfo;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.VelveVioListener;
import app.floatwindow.FloatWindowHost;

public class BaseView extends View implements FloatWindowHost {
    /**
     * Written by setData and returned by getData. Subclasses such as BarrageContainer read it
     * after calling super.setData.
     */
    public FloatFoProvider data;
    public FloatFo floatFo;
    /**
     * Null until setFloatFo receives a FloatFo with d set.
     */
    public VelveVioListener touchHandler;
    /**
     * Holds the orientation from construction or the last change seen by onLayout.
     */
    public boolean portrait = DeviceInfo.isPortrait();

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public BaseView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The fourth argument is dropped, and 0 is used as defStyleRes.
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
     * Runs from onLayout only after an orientation change with floatFo set, and subclasses
     * override it.
     */
    public void onOrientationChanged(boolean z) {
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        boolean isPortrait = DeviceInfo.isPortrait();
        // The cached flag limits this work to passes where the orientation really changed.
        if (this.portrait != isPortrait) {
            if (this.floatFo != null) {
                onOrientationChanged(isPortrait);
            }
            VelveVioListener velveVioListener = this.touchHandler;
            if (velveVioListener != null) {
                int screenWidth = DeviceInfo.getScreenWidth();
                Rect bounds = velveVioListener.screenBounds;
                bounds.right = screenWidth;
                // Only right and bottom follow the new screen size.
                bounds.bottom = DeviceInfo.getScreenHeight();
            }
            this.portrait = isPortrait;
        }
    }

    @Override
    public void setFloatFo(FloatFo floatFo2) {
        this.floatFo = floatFo2;
        // floatFo2 must be non-null. When d is false, any earlier handler is kept.
        if (floatFo2.d) {
            this.touchHandler = new VelveVioListener(floatFo2);
        }
    }
}
