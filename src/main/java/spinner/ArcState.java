package spinner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Arc of a SpinnerDrawable: trims as fractions of a turn, rotationOffset its own rotation and the
 * *Base fields the values a pass started from. rotation holds the stroke width in pixels and
 * alpha the opacity as a fraction (the finishing pass fades it to 0).
 */
public final class ArcState {
    public final Drawable.Callback callback;
    public final RectF arcBounds = new RectF();
    public final Paint paint = new Paint();

    public float startTrim = 0f;
    public float endTrim = 0f;
    public float rotationOffset = 0f;
    public float startTrimBase;
    public float endTrimBase;
    public float rotationBase;
    // stroke width in pixels
    public float rotation = 5f;
    // centre radius of the arc in pixels; 0 fits the arc into the bounds
    public float radius;
    public int[] colors = {Color.BLACK};
    public int colorIndex;
    public boolean restart;
    public float alpha = 1f;

    public ArcState(Drawable.Callback callback) {
        this.callback = callback;
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void invalidate() {
        callback.invalidateDrawable(null);
    }

    public void storeBases() {
        startTrimBase = startTrim;
        endTrimBase = endTrim;
        rotationBase = rotationOffset;
    }

    public void resetBases() {
        startTrimBase = 0f;
        endTrimBase = 0f;
        rotationBase = 0f;
        startTrim = 0f;
        endTrim = 0f;
        rotationOffset = 0f;
    }

    public void draw(Canvas canvas, Rect bounds) {
        float inset = radius <= 0 ? rotation / 2f + 1 : Math.min(bounds.width(), bounds.height()) / 2f - radius;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        float startAngle = (startTrim + rotationOffset) * 360f;
        float sweepAngle = (endTrim + rotationOffset) * 360f - startAngle;
        paint.setColor(colors[colorIndex]);
        paint.setAlpha((int) (alpha * 255));
        paint.setStrokeWidth(rotation);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
}
