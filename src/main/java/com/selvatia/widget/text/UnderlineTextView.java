package com.selvatia.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvatia.widget.R;

/**
 * TextView with a highlighter-style bar under each line of text: underlineColor (default the text
 * color), underlineHeight (default a third of the text size) and underlineAlpha (default opaque).
 */
@SuppressLint("AppCompatCustomView")
public class UnderlineTextView extends TextView {

    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float underlineHeight;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView, defStyleAttr, 0);
        try {
            underlinePaint.setColor(a.getColor(R.styleable.UnderlineTextView_underlineColor, getCurrentTextColor()));
            underlineHeight = a.getDimension(R.styleable.UnderlineTextView_underlineHeight, getTextSize() / 3.0F);
            // Either a fraction (0..1) or a plain alpha (0..255).
            float alpha = a.getFloat(R.styleable.UnderlineTextView_underlineAlpha, 1.0F);
            underlinePaint.setAlpha(alpha <= 1.0F ? (int) (Math.max(0.0F, alpha) * 255) : (int) Math.min(255.0F, alpha));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            float left = getCompoundPaddingLeft();
            float top = getExtendedPaddingTop();
            for (int line = 0; line < layout.getLineCount(); line++) {
                float bottom = top + layout.getLineBaseline(line) + layout.getLineDescent(line) / 2.0F;
                canvas.drawRect(left + layout.getLineLeft(line), bottom - underlineHeight,
                        left + layout.getLineRight(line), bottom, underlinePaint);
            }
        }
        // The text is drawn over the bar.
        super.onDraw(canvas);
    }
}
