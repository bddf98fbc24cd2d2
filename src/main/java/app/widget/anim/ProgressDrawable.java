package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Material-style circular progress of the pull-to-refresh header. While pulling, the header sets
 * the ring's trims, rotation and alpha; start spins it while refreshing. scale sizes the whole
 * drawable and alpha fades it; call update after changing either.
 */
public final class ProgressDrawable extends Drawable implements Animatable {
    public float scale = 1.0F;
    public int alpha = 255;
    public final ProgressRing ring;

    private final float radius;
    private ValueAnimator spinAnimator;

    /**
     * @param density display density, for the ring's 8.75 dp radius and 2.5 dp stroke
     */
    public ProgressDrawable(float density) {
        this.radius = 8.75F * density;
        this.ring = new ProgressRing(this, 2.5F * density);
    }

    public void update() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds.exactCenterX(), bounds.exactCenterY(), radius, alpha);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Spins the arc: one turn a cycle while it grows and shrinks between a quarter and three
     * quarters of the circle.
     */
    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        spinAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        spinAnimator.setDuration(1332L);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            ring.rotation = f;
            ring.startTrim = 0.0F;
            ring.endTrim = 0.25F + 0.5F * (float) Math.abs(Math.sin(Math.PI * f));
            ring.alpha = 255;
            invalidateSelf();
        });
        spinAnimator.start();
    }

    @Override
    public void stop() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        ring.rotation = 0.0F;
        ring.startTrim = 0.0F;
        ring.endTrim = 0.0F;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return spinAnimator != null && spinAnimator.isRunning();
    }
}
