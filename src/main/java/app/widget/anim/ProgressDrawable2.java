package app.widget.anim;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import spinner.SpinnerAnimation;
import spinner.SpinnerAnimationListener;

/**
 * Material circular progress: the ring's head and tail chase each other while the drawable
 * turns. A start while an arc is still shown first runs a linear pass that closes it.
 * SpinnerAnimation (mode 2) drives the passes on the host view.
 */
public final class ProgressDrawable2 extends Drawable implements Animatable {
    public static final Interpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final long DURATION = 1332L;
    private static final ArgbEvaluator COLORS = new ArgbEvaluator();

    public final ProgressDrawable ring;
    public final View view;
    public final Animation animation;
    public final int size;
    public boolean linear;
    public float rotationCount;
    public float rotation;

    public ProgressDrawable2(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        ring = new ProgressDrawable(new DrawableCallbackDelegate(this, 0));
        ring.colors = new int[]{Color.BLACK};
        ring.setColorIndex(0);
        ring.rotation = 2.5f * density;
        ring.radius = 8.75f * density;
        ring.arrowWidth = (int) (10 * density);
        ring.arrowHeight = (int) (5 * density);
        animation = new SpinnerAnimation(this, ring, 2);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new SpinnerAnimationListener(this, ring, 2));
    }

    /**
     * In the last quarter of a pass the colour blends into the next one.
     */
    public static void applyProgress(float interpolatedTime, ProgressDrawable ring) {
        if (interpolatedTime > 0.75f) {
            float fraction = (interpolatedTime - 0.75f) / 0.25f;
            ring.currentColor = (Integer) COLORS.evaluate(fraction, ring.colors[ring.colorIndex], ring.nextColor());
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    public void setColors(int... colors) {
        ring.colors = colors;
        ring.setColorIndex(0);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animation.hasStarted() && !animation.hasEnded();
    }

    @Override
    public void start() {
        animation.reset();
        ring.storeBases();
        if (ring.endTrim != ring.startTrim) {
            // An arc is still shown: close it first with a half-length linear pass.
            linear = true;
            animation.setDuration(DURATION / 2);
        } else {
            ring.setColorIndex(0);
            ring.resetBases();
            animation.setDuration(DURATION);
        }
        view.startAnimation(animation);
    }

    @Override
    public void stop() {
        view.clearAnimation();
        rotation = 0f;
        ring.restart = false;
        ring.setColorIndex(0);
        ring.resetBases();
        invalidateSelf();
    }
}
