package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.ActionCallback;

/**
 * A clickable part of a description: drawn in color without the straight underline (a
 * WaveLineView draws a wavy one in the same colour), it runs its action and then the owner's
 * listener.
 */
public class WaveSpan extends ClickableSpan {
    public final SpanBuilder owner;
    public final int color;
    public final ActionCallback action;

    public WaveSpan(SpanBuilder owner, int color, ActionCallback action) {
        this.owner = owner;
        this.color = color;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        if (action != null) {
            action.run();
        }
        if (owner != null && owner.listener != null) {
            owner.listener.run();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
