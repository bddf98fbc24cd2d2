/*
 * A TypefaceSpan subclass whose draw-state and measure-state updates both pass the span's paint
 * through applyTypefaceStyle, which reads the paint's current typeface and its style.
 */
package com.selvatia.base.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
class SpanUtils$CustomTypefaceSpan extends TypefaceSpan {

    /**
     * Both overridden update hooks call this with their TextPaint, so drawing and measuring run
     * the same typeface step.
     */
    public static void applyTypefaceStyle(Paint paint) {
        // 字体对象
        Typeface typeface = paint.getTypeface();
        if (typeface != null) {
            typeface.getStyle();
        }
        throw null;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds);
        throw null;
    }

    @Override
    public final void updateMeasureState(TextPaint ds) {
        applyTypefaceStyle(ds);
        throw null;
    }

    protected SpanUtils$CustomTypefaceSpan() {
        super((String) null);
    }
}
