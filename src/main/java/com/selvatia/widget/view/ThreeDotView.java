package com.selvatia.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selvatia.widget.R;

/**
 * A "more" button: three dots in a row (is_hor) or a column, in dot_color, centred in the view.
 */
public class ThreeDotView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dotColor = Color.GRAY;
    public boolean horizontal = true;

    public ThreeDotView(Context context) {
        this(context, null);
    }

    public ThreeDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ThreeDotView, defStyleAttr, 0);
            dotColor = a.getColor(R.styleable.ThreeDotView_dot_color, dotColor);
            horizontal = a.getBoolean(R.styleable.ThreeDotView_is_hor, horizontal);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Dots are a tenth of the long side across and one diameter apart.
        float radius = Math.min(Math.max(w, h) / 20f, Math.min(w, h) / 2f);
        float step = radius * 4f;
        paint.setColor(dotColor);
        for (int i = -1; i <= 1; i++) {
            if (horizontal) {
                canvas.drawCircle(cx + i * step, cy, radius, paint);
            } else {
                canvas.drawCircle(cx, cy + i * step, radius, paint);
            }
        }
    }
}
