/*
 * Gives a FrameLayout rounded corners by clipping its children's drawing to a rounded-rectangle
 * path. The constructor reads the radius once from the l_radius attribute. onSizeChanged rebuilds
 * the path from the current size, and dispatchDraw applies it before the children draw.
 */
package com.selvatia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义带圆角的FrameLayout.<br>
 * 原理: 在dispatchDraw()绘制子布局之前先clip画布(clipPath), 之后再绘制布局内容来达到切割圆角的效果.
 */

public class RoundedCornerLayout extends FrameLayout {

    public final float cornerRadius;
    public Path clipPath;
    public RectF bounds;

    public RoundedCornerLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        TypedArray attributes = null;
        float radius = 0.0F;
        try {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, defStyle, 0);
            // If the attribute is missing or reading it throws, radius stays 0 and the corners are
            // square.
            radius = attributes.getDimension(R.styleable.RoundedCornerLayout_l_radius, 0.0F);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
        cornerRadius = radius;
        clipPath = new Path();
        bounds = new RectF();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The clip must be set before super.dispatchDraw, because that call draws every child;
        // children drawn afterwards are limited to the rounded outline.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());
        // Example: a 200x100 layout with radius 16 gets a path from (0,0) to (200,100) with
        // 16-pixel corner arcs. reset drops the outline left from the previous size.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
}
