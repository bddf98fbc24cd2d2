package com.selvatia.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvatia.widget.R;

/**
 * Text drawn with a thin outline in its own colour, which gives a weight between regular and bold.
 * The outline width comes from stroke_Width or setStrokeWidth; 0 draws plain text.
 */
@SuppressLint("AppCompatCustomView")
public class MediumTextView extends TextView {
    public float strokeWidth = 0.5f;

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.MediumTextView, defStyleAttr, 0);
            strokeWidth = a.getFloat(R.styleable.MediumTextView_stroke_Width, strokeWidth);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void setStrokeWidth(float width) {
        if (strokeWidth != width) {
            strokeWidth = width;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(strokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
