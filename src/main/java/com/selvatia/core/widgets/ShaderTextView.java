/*
 * A TextView that can paint its glyphs with a shader built from a ColorWo and thicken them with a
 * stroke. Both settings are applied to the text paint just before the normal text drawing.
 */
package com.selvatia.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvatia.core.bean.wo.ColorWo;

import app.image.AppUtils;

public class ShaderTextView extends TextView {

    public ColorWo shaderColor;

    public float strokeWidth;

    public void setColorWo(ColorWo color) {
        this.shaderColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidate();
    }

    public ShaderTextView(Context context) {
        this(context, null);
    }

    public ShaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The shader is rebuilt on each draw to span from 0,0 to the view's current size, so it
        // follows resizes. A null color removes it, and the plain text color shows.
        if (this.shaderColor == null) {
            getPaint().setShader(null);
        } else {
            getPaint().setShader(AppUtils.createShader(this.shaderColor,
                    0, 0,
                    getWidth(), getHeight()));
        }
        // Applied only when the width is positive and differs from the paint's. A width of 0 or
        // less leaves the paint's current stroke width and style as they are.
        if (this.strokeWidth > 0 && getPaint().getStrokeWidth() != this.strokeWidth) {
            getPaint().setStrokeWidth(this.strokeWidth);
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }

}
