/*
 * Draws a filled, anti-aliased circle in a color set through setColor, which triggers a repaint.
 */
package com.selvatia.one.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointView extends View {
    public Paint paint;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the width and the center sits at (r, r), so the circle fits only when the
        // height is at least the width. For example, a 40-pixel-wide view draws radius 20 centered
        // at (20, 20).
        float r = (float) getWidth() / 2;
        canvas.drawCircle(r, r, r, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
