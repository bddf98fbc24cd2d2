/*
 * Clips an ImageView's normal drawing to a rounded rectangle whose corner radii are a fraction of
 * the view's current width and height. The path is rebuilt on every draw, so a new size or radius
 * takes effect on the next frame without extra bookkeeping.
 */
package com.selvatia.core.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class RoundImageView extends ImageView {

    public final Path path = new Path();

    /**
     * Fraction of each side: 0 keeps square corners, and 0.5 makes each corner span half a side,
     * giving an ellipse, or a circle when the view is square.
     */
    public float radius;

    public void setRadius(float fraction) {
        this.radius = fraction;
        invalidate();
    }

    /**
     * Shows the bitmap with its corners rounded by fraction, as setRadius takes it.
     */
    public void setImage(Bitmap bitmap, float fraction) {
        // The radius is stored first so that the redraw requested by setImageBitmap already uses
        // it.
        this.radius = fraction;
        setImageBitmap(bitmap);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        Path renderPath = this.path;
        renderPath.reset();
        int width = getWidth();
        int height = getHeight();
        float[] corners = new float[8];
        corners[0] = width * radius;
        corners[1] = height * radius;
        corners[2] = width * radius;
        corners[3] = height * radius;
        corners[4] = width * radius;
        corners[5] = height * radius;
        corners[6] = width * radius;
        corners[7] = height * radius;
        renderPath.addRoundRect(0, 0, width, height, corners, Path.Direction.CW);
        // Clipping before super.onDraw cuts the image that ImageView draws to the rounded shape.
        canvas.clipPath(renderPath);
        super.onDraw(canvas);
    }

}
