/*
 * Drives a sprite's alpha over a fixed time window as one TransitionStep: the constructor
 * precomputes the window length and the total alpha change, and apply clamps before and after the
 * window and interpolates inside it.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.effect2.BitmapSprite;

public final class AlphaTransition implements TransitionStep {
    public final long startTime;
    public final long endTime;
    public final float duration;
    public final float alphaDelta;
    public final Interpolator interpolator;

    public AlphaTransition(long startTime, long endTime, LinearInterpolator linearInterpolator) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        this.alphaDelta = -255;
        this.interpolator = linearInterpolator;
    }

    // Fades the sprite from fully opaque to fully transparent between startTime and endTime.
    @Override
    public final void apply(BitmapSprite bitmapSprite, long elapsedTime) {
        if (elapsedTime < startTime) {
            bitmapSprite.alpha = 255;
        } else if (elapsedTime > endTime) {
            bitmapSprite.alpha = 0;
        } else {
            // Maps elapsed time to 0..1 within the window; e.g. start 100, end 300, elapsed 200
            // gives 0.5, a linear interpolation of 0.5, and alpha (int)(255 - 127.5) = 127.
            float input = (elapsedTime - startTime) * 1.0f / duration;
            float interpolation = interpolator.getInterpolation(input);
            bitmapSprite.alpha = (int) (255 + (alphaDelta * interpolation));
        }
    }
}
