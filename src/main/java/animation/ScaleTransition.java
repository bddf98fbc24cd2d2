/*
 * Drives a sprite's scale over a fixed time window as one TransitionStep, clamping to 1.0 before
 * the window and 0.01 after it and interpolating in between.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.effect2.BitmapSprite;

public final class ScaleTransition implements TransitionStep {
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final float scaleDelta;
    public final Interpolator interpolator;

    public ScaleTransition(long startTime, long endTime, LinearInterpolator linearInterpolator) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        // An input of 1 yields 1 - 0.99 = 0.01, which matches the value set once the window has
        // passed.
        this.scaleDelta = -0.99f;
        this.interpolator = linearInterpolator;
    }

    // Shrinks the sprite from full size down to 1% between startTime and endTime.
    @Override
    public final void apply(BitmapSprite bitmapSprite, long elapsedTime) {
        if (elapsedTime < startTime) {
            bitmapSprite.scale = 1.0f;
        } else if (elapsedTime > endTime) {
            bitmapSprite.scale = 0.01f;
        } else {
            // duration is a long, so the float numerator keeps the division fractional; e.g. start
            // 0, end 1000, elapsed 250 gives 0.25 and scale -0.99 * 0.25 + 1 = 0.7525.
            float input = (elapsedTime - startTime) * 1.0f / duration;
            float interpolation = interpolator.getInterpolation(input);
            bitmapSprite.scale = (scaleDelta * interpolation) + 1.0f;
        }
    }
}
