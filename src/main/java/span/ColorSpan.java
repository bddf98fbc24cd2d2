package span;

import android.text.TextPaint;

import app.callback.ActionCallback;

/**
 * A colour value shown as its hex text in the colour itself; the wavy underline uses the normal
 * text colour, so light colours stay visible.
 */
public class ColorSpan extends WaveSpan {
    public final int shownColor;

    public ColorSpan(SpanBuilder owner, int shownColor, int textColor, ActionCallback action) {
        super(owner, textColor, action);
        this.shownColor = shownColor;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(shownColor);
        paint.setUnderlineText(false);
    }
}
