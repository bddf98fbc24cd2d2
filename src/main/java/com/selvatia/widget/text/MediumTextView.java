package com.selvatia.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvatia.widget.R;

/**
 * TextView drawn a little bolder than regular weight: the glyphs are also stroked with
 * strokeWidth (attribute stroke_Width, default 0.6 px).
 */
@SuppressLint("AppCompatCustomView")
public class MediumTextView extends TextView {

    public float strokeWidth;

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediumTextView, defStyleAttr, 0);
        try {
            strokeWidth = a.getFloat(R.styleable.MediumTextView_stroke_Width, 0.6F);
        } finally {
            a.recycle();
        }
    }

    public void setStrokeWidth(float width) {
        if (this.strokeWidth != width) {
            this.strokeWidth = width;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
