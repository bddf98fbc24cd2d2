/*
 * Draws a bitmap clipped to a rounded rectangle by filling a path with a paint that carries a
 * bitmap shader, rather than drawing the bitmap directly. setBitmapWithRadius builds the shader
 * and the path once per change, and onDraw only replays that path, so nothing appears until a
 * valid bitmap has been set. The path is laid out in bitmap pixels from the view's origin and is
 * not scaled to the view's size.
 */
package com.selvatia.core.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public class RoundBitmapView extends View {

    /**
     * Anti-aliased so that the curved edges of the path are smoothed.
     */
    public final Paint paint;

    public final Path path;

    public float radius;

    /**
     * Four x/y radius pairs, one per corner, in the order that Path.addRoundRect reads them.
     */
    public final float[] corners;

    public Bitmap bitmap;

    /**
     * fraction is a share of each side, not pixels: a 200x100 bitmap with 0.1 gets corners 20 wide
     * and 10 tall. A null or recycled bitmap is ignored, and the same bitmap with the same
     * fraction skips the rebuild.
     */
    public final void setBitmapWithRadius(Bitmap bitmap, float fraction) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (Objects.equals(this.bitmap, bitmap) && this.radius == fraction) {
            return;
        }
        radius = fraction;
        this.bitmap = bitmap;
        // CLAMP repeats edge pixels beyond the bitmap's bounds, but the path never leaves those
        // bounds.
        paint.setShader(new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float radius = width * fraction;
        corners[0] = radius;
        float radius2 = height * fraction;
        corners[1] = radius2;
        corners[2] = radius;
        corners[3] = radius2;
        corners[4] = radius;
        corners[5] = radius2;
        corners[6] = radius;
        corners[7] = radius2;
        Path renderPath = this.path;
        // Without the reset, addRoundRect would add a second shape to the old one.
        renderPath.reset();
        renderPath.addRoundRect(0, 0, width, height, this.corners, Path.Direction.CW);
        invalidate();
    }

    public RoundBitmapView(Context context) {
        this(context, null);
    }

    public RoundBitmapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.corners = new float[8];
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        Path renderPath = this.path;
        if (renderPath != null) {
            Paint renderPaint = this.paint;
            if (renderPaint != null) {
                canvas.drawPath(renderPath, renderPaint);
            }
        }
    }

}
