package com.selvatia.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvatia.widget.R;

/**
 * Text with a bar drawn under its last line: underlineColor at underlineAlpha (0..1), underlineHeight
 * pixels high, as wide as the text.
 */
@SuppressLint("AppCompatCustomView")
public class UnderlineTextView extends TextView {
    public final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int underlineColor = Color.YELLOW;
    public float underlineAlpha = 0.5f;
    public float underlineHeight;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        underlineHeight = getTextSize() / 3f;
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView, defStyleAttr, 0);
            underlineColor = a.getColor(R.styleable.UnderlineTextView_underlineColor, underlineColor);
            underlineAlpha = a.getFloat(R.styleable.UnderlineTextView_underlineAlpha, underlineAlpha);
            underlineHeight = a.getDimension(R.styleable.UnderlineTextView_underlineHeight, underlineHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        underlinePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null && getText().length() > 0) {
            int line = getLayout().getLineCount() - 1;
            float left = getCompoundPaddingLeft() + getLayout().getLineLeft(line);
            float right = getCompoundPaddingLeft() + getLayout().getLineRight(line);
            float bottom = getExtendedPaddingTop() + getLayout().getLineBaseline(line) + getPaint().descent();
            underlinePaint.setColor(underlineColor);
            underlinePaint.setAlpha((int) (Math.max(0f, Math.min(1f, underlineAlpha)) * 255));
            canvas.drawRect(left, bottom - underlineHeight, right, bottom, underlinePaint);
        }
        super.onDraw(canvas);
    }
}
