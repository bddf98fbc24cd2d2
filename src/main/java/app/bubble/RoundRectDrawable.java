/*
 * Fills its bounds with a shader as a rounded rectangle whose left and right corner pairs take
 * separate radii. updateShaderAndRadii reads the current bounds to build both the shader and the
 * radii, so call it after the bounds are set or changed. draw rebuilds the path on every call from
 * the bounds and the stored radii.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.selvatia.core.bean.wo.ColorWo;

import app.image.AppUtils;

public final class RoundRectDrawable extends Drawable {
    public final RectF bounds = new RectF();
    public final Path path = new Path();
    /**
     * Holds an x and a y radius for each of the four corners, written by updateShaderAndRadii and
     * read by draw.
     */
    public final float[] radii = new float[8];
    public final Paint paint = new Paint();

    public RoundRectDrawable() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
        paint.setFlags(1);
    }

    public final void updateShaderAndRadii(ColorWo colorWo, float leftPercent, float rightPercent) {
        path.reset();
        RectF rect = bounds;
        rect.set(getBounds());
        paint.setShader(AppUtils.createShader(colorWo, rect.left, rect.top, rect.right, rect.bottom));
        // Percentages scale the shorter side after it is cut to a whole number: bounds of 200x80
        // with leftPercent 50 give a left radius of 40.
        float size = (int) Math.min(rect.width(), rect.height());
        float leftRadius = (leftPercent / 100.0f) * size;
        float rightRadius = (rightPercent / 100.0f) * size;
        // Corner order: top-left, top-right, bottom-right, bottom-left
        float[] radii = this.radii;
        radii[0] = leftRadius;
        radii[1] = leftRadius;
        radii[2] = rightRadius;
        radii[3] = rightRadius;
        radii[4] = rightRadius;
        radii[5] = rightRadius;
        radii[6] = leftRadius;
        radii[7] = leftRadius;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rect = bounds;
        rect.set(getBounds());
        Path path = this.path;
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so callers may not treat the drawable as covering what
        // lies beneath it.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
