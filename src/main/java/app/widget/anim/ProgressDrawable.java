package app.widget.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Ring state of the circular progress drawables (ProgressDrawable2 and spinner.SpinnerDrawable):
 * the arc's trims as fractions of a turn, its own rotation, stroke and colours. rotation holds the
 * stroke width in pixels and rotationOffset the ring's rotation; the *Base fields keep the values
 * a pass started from. Every change is followed by invalidate(), which redraws the owner.
 */
public final class ProgressDrawable {
    public final Drawable.Callback callback;
    public final RectF arcBounds = new RectF();
    public final Paint paint = new Paint();
    public final Paint arrowPaint = new Paint();
    public Path arrow;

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
    public int currentColor = Color.BLACK;
    // draws the arrow head while set; cleared once the first pass repeats
    public boolean restart;
    public int alpha = 255;
    // size of the arrow head, 0..1
    public float scale = 1f;
    public int arrowWidth = 10;
    public int arrowHeight = 5;

    public ProgressDrawable(Drawable.Callback callback) {
        this.callback = callback;
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
    }

    public void invalidate() {
        callback.invalidateDrawable(null);
    }

    public void update() {
        invalidate();
    }

    public void setColorIndex(int index) {
        colorIndex = index;
        currentColor = colors[colorIndex];
    }

    public int nextColor() {
        return colors[(colorIndex + 1) % colors.length];
    }

    /**
     * Keeps the current trims and rotation as the start of the next pass.
     */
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
        RectF arc = arcBounds;
        float inset = radius <= 0 ? rotation / 2f + 1 : Math.min(bounds.width(), bounds.height()) / 2f - radius;
        arc.set(bounds);
        arc.inset(inset, inset);
        float startAngle = (startTrim + rotationOffset) * 360f;
        float endAngle = (endTrim + rotationOffset) * 360f;
        float sweepAngle = endAngle - startAngle;
        paint.setColor(currentColor);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(rotation);
        canvas.drawArc(arc, startAngle, sweepAngle, false, paint);
        if (restart) {
            drawArrow(canvas, startAngle, sweepAngle, arc);
        }
    }

    private void drawArrow(Canvas canvas, float startAngle, float sweepAngle, RectF arc) {
        if (arrow == null) {
            arrow = new Path();
            arrow.setFillType(Path.FillType.EVEN_ODD);
        } else {
            arrow.reset();
        }
        float centerRadius = Math.min(arc.width(), arc.height()) / 2f;
        float inset = arrowWidth * scale / 2f;
        arrow.moveTo(0, 0);
        arrow.lineTo(arrowWidth * scale, 0);
        arrow.lineTo(arrowWidth * scale / 2f, arrowHeight * scale);
        arrow.offset(centerRadius + arc.centerX() - inset, arc.centerY() + rotation / 2f);
        arrow.close();
        arrowPaint.setColor(currentColor);
        arrowPaint.setAlpha(alpha);
        canvas.save();
        canvas.rotate(startAngle + sweepAngle, arc.centerX(), arc.centerY());
        canvas.drawPath(arrow, arrowPaint);
        canvas.restore();
    }
}
