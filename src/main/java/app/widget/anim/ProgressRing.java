package app.widget.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The arc of a ProgressDrawable. startTrim and endTrim are fractions of a turn, rotation is in
 * turns, scale sizes the arc's cap, alpha is 0..255. Call update after changing a field.
 */
public final class ProgressRing {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float scale;
    public int alpha = 255;
    public int color = 0xFF2196F3;
    public float strokeWidth;

    private final ProgressDrawable drawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    ProgressRing(ProgressDrawable drawable, float strokeWidth) {
        this.drawable = drawable;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Redraws the drawable that owns this ring.
     */
    public void update() {
        drawable.invalidateSelf();
    }

    void draw(Canvas canvas, float centerX, float centerY, float radius, int drawableAlpha) {
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float startAngle = (startTrim + rotation) * 360.0F;
        float sweepAngle = (endTrim - startTrim) * 360.0F;
        if (sweepAngle == 0.0F) {
            return;
        }
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setAlpha(alpha * drawableAlpha / 255);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
}
