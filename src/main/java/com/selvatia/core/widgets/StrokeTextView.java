/*
 * Draws its text twice per frame. The first pass draws an outline with the stroke shader; the
 * second is a plain fill with the normal shader, drawn on top so the fill covers the inner part of
 * the outline. Setters only store values and request a redraw, and onDraw moves them onto the
 * shared text paint.
 */
package com.selvatia.core.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

    public Shader normalShader;
    /**
     * When a shader is null, that pass draws in the plain text color.
     */
    public Shader strokeShader;

    public float strokeWidth;

    public void setNormalShader(Shader shader) {
        if (this.normalShader != null && this.normalShader.equals(shader)) {
            return;
        }
        this.normalShader = shader;
        invalidate();
    }

    public void setStrokeShader(Shader shader) {
        if (this.strokeShader != null && this.strokeShader.equals(shader)) {
            return;
        }
        this.strokeShader = shader;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        if (this.strokeWidth != width) {
            this.strokeWidth = width;
            invalidate();
        }
    }

    /**
     * Clearing normalShader makes the fill pass use this color; setTextColor handles the redraw.
     */
    public void setNormalColor(@ColorInt int color) {
        this.normalShader = null;
        this.setTextColor(color);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = getPaint();

        // Because the fill pass resets the width to 0, this test passes again on every frame while
        // strokeWidth > 0. With a width of 0, the first pass reuses the fill settings left from
        // the previous frame.
        if (this.strokeWidth > 0 && paint.getStrokeWidth() != this.strokeWidth) {
            paint.setStrokeWidth(this.strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setShader(this.strokeShader);
        }
        super.onDraw(canvas);

        // Reset so that the second pass draws a plain fill over the outline.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(this.normalShader);
        super.onDraw(canvas);
    }

}
