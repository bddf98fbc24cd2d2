/*
 * A LinearLayout whose background is one reused gradient drawable. setGradientBackground updates
 * the drawable's color, transparency and per-corner radii in place, then installs it as the
 * background.
 */
package com.selvatia.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.widget.RoundRectGradientDrawable;

import com.selvatia.core.bean.wo.ColorWo;

public class ShaderLinearLayout extends LinearLayout {

    public final RoundRectGradientDrawable shaderDrawable;

    public ShaderLinearLayout(Context context) {
        this(context, null);
    }

    public ShaderLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.shaderDrawable = new RoundRectGradientDrawable();
    }

    public final void setGradientBackground(ColorWo color, int percent, int radiusLeftTop, int radiusLeftBottom, int radiusRightTop, int radiusRightBottom) {
        RoundRectGradientDrawable renderer = this.shaderDrawable;
        // percent is transparency: 0 gives alpha 255 (opaque), 20 gives 204, and 100 gives 0.
        renderer.setAlpha((int) ((100 - percent) / 100.f * 255));
        renderer.color = color;
        // Pairs are filled clockwise from top-left (top-left, top-right, bottom-right,
        // bottom-left), with equal x and y per corner. The parameters come in a different order,
        // so they are rearranged here.
        float[] roundRadius = renderer.radii;
        roundRadius[0] = radiusLeftTop;
        roundRadius[1] = radiusLeftTop;
        roundRadius[2] = radiusRightTop;
        roundRadius[3] = radiusRightTop;
        roundRadius[4] = radiusRightBottom;
        roundRadius[5] = radiusRightBottom;
        roundRadius[6] = radiusLeftBottom;
        roundRadius[7] = radiusLeftBottom;
        renderer.invalidateSelf();
        setBackground(renderer);
    }

}
