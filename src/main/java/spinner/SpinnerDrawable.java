package spinner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.widget.anim.DrawableCallbackDelegate;

/**
 * The older material spinner: SpinnerAnimation mode 1 grows the arc's head in the first half of
 * a pass and its tail in the second, and five passes make two full turns. A start while an arc is
 * shown first runs the finishing pass (mode 0), whose end starts the spinning animation.
 */
public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final long DURATION = 1333L;
    // tail (startTrim): moves in the second half of a pass
    public static final Interpolator startInterpolator = new AccelerateDecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            return super.getInterpolation(Math.max(0f, (input - 0.5f) * 2f));
        }
    };
    // head (endTrim): done in the first half of a pass
    public static final Interpolator endInterpolator = new AccelerateDecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            return super.getInterpolation(Math.min(1f, input * 2f));
        }
    };

    public final ArcState ring;
    public final View view;
    public final Animation animation;
    public final Animation finishAnimation;
    public final int size;
    public float rotationCount;
    public float rotation;

    public SpinnerDrawable(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        ring = new ArcState(new DrawableCallbackDelegate(this, 1));
        ring.colors = new int[]{Color.BLACK};
        ring.rotation = 2.5f * density;
        ring.radius = 8.75f * density;

        finishAnimation = new SpinnerAnimation(this, ring, 0);
        finishAnimation.setInterpolator(new LinearInterpolator());
        finishAnimation.setDuration(DURATION / 2);
        finishAnimation.setAnimationListener(new SpinnerAnimationListener(this, ring, 0));

        animation = new SpinnerAnimation(this, ring, 1);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(DURATION);
        animation.setAnimationListener(new SpinnerAnimationListener(this, ring, 1));
    }

    public void setColors(int... colors) {
        ring.colors = colors;
        ring.colorIndex = 0;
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
        ring.alpha = alpha / 255f;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return (int) (ring.alpha * 255);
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
        return (animation.hasStarted() && !animation.hasEnded())
                || (finishAnimation.hasStarted() && !finishAnimation.hasEnded());
    }

    @Override
    public void start() {
        animation.reset();
        finishAnimation.reset();
        ring.storeBases();
        if (ring.endTrim != ring.startTrim) {
            view.startAnimation(finishAnimation);
        } else {
            ring.colorIndex = 0;
            ring.resetBases();
            view.startAnimation(animation);
        }
    }

    @Override
    public void stop() {
        view.clearAnimation();
        rotation = 0f;
        ring.restart = false;
        ring.colorIndex = 0;
        ring.alpha = 1f;
        ring.resetBases();
        invalidateSelf();
    }
}
