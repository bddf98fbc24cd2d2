/*
 * Describes one animation segment: a start and end value, the frame span they cover, and the
 * interpolators that shape progress between them, tied to a Lottie composition that supplies the
 * overall frame range. getStartProgress and getEndProgress turn the frame span into fractions of
 * the composition's length and cache the results in linearStartProgress and linearEndProgress;
 * getEndProgress builds on getStartProgress. Keyframes built without a composition report 0 and 1,
 * so they cover the whole animation, and keyframes with no interpolator at all count as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.model.content.GradientColor;

/**
 * Holds the start and end values for a particular animation and
 * the time interval that this keyframe is active over. The keyframe start/end values can be
 * of any Object type.
 */
public class Keyframe {
    public final LottieComposition composition;
    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    /**
     * Keyframe constructor for objects with animation start/end values.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Stores separate x and y interpolators alongside the shared one; if any of the three is
     * non-null, isStatic returns false.
     */
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets no shared interpolator and leaves endFrame null, so getEndProgress treats this keyframe
     * as running to the end of the composition, at progress 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Keyframe constructor used for defining static values (single value held over time).
     */
    public Keyframe(Object value) {
        composition = null;
        this.startValue = value;
        this.endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Uses the same static setup as the single-value constructor, but start and end gradients may
     * differ; the keyframe still counts as static and spans progress 0 to 1.
     */
    public Keyframe(GradientColor startValue, GradientColor endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final Object startValue;
    /**
     * Not final, so it can be replaced after construction.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Not final either, but getEndProgress reads it only on its first computation; a change made
     * after linearEndProgress is cached has no effect on the reported progress.
     */
    public Float endFrame;

    public float startProgressCache = -3987645.8f;
    public float endProgressCache = -3987645.8f;
    public int startFrameCache = 784923401;
    public int endFrameCache = 784923401;
    /**
     * Float.MIN_VALUE marks these as not yet computed; the progress getters fill them on the first
     * call and return the stored value afterwards.
     */
    public float linearStartProgress = Float.MIN_VALUE;
    public float linearEndProgress = Float.MIN_VALUE;

    /**
     * @return The normalized progress (between 0 and 1) of the start of this keyframe in its
     * animation
     */
    public final float getStartProgress() {
        // With no composition there is no frame range to divide by, so the keyframe is treated as
        // starting at the very beginning.
        if (composition == null) {
            return 0f;
        }
        if (linearStartProgress == Float.MIN_VALUE) {
            // Example: with a composition spanning frames 0 to 60 and startFrame 15, this gives
            // (15 - 0) / (60 - 0) = 0.25.
            linearStartProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return linearStartProgress;
    }

    /**
     * @return The normalized progress (between 0 and 1) of the end of this keyframe in its
     * animation
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (linearEndProgress == Float.MIN_VALUE) {
            // A null endFrame, as set by the x/y-only constructor, means the keyframe runs to the
            // end of the animation.
            if (endFrame == null) {
                linearEndProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float endProgressableDuration = endFrame - startFrame;
                float durationFrames = composition.getEndFrame() - composition.getStartFrame();
                // Adds the keyframe's length, as a fraction of the composition, to its start
                // progress; continuing the example, endFrame 30 gives 0.25 + 15 / 60 = 0.5.
                linearEndProgress = startProgress + (endProgressableDuration / durationFrames);
            }
        }
        return linearEndProgress;
    }

    /**
     * True only when all three interpolators are null. This always holds for the two
     * composition-less constructors, and also for the first constructor when it receives a null
     * interpolator.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Includes the shared interpolator but neither the x nor the y interpolator.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
