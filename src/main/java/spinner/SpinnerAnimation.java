/*
 * Per-frame animation for spinner arcs, with three modes sharing one applyTransformation. Mode 0
 * works on an ArcState, mode 1 drives one normal SpinnerDrawable cycle, and the remaining mode
 * does the same for a ProgressDrawable, either in a linear first pass or in a pass split into
 * halves. Each value is a base captured before the pass plus a step scaled by the fraction.
 * SpinnerAnimationListener moves the reached values into the bases.
 */
package spinner;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.graphics.drawable.a_2;

import app.widget.anim.ProgressDrawable;
import app.widget.anim.ProgressDrawable2;

public final class SpinnerAnimation extends Animation {
    public final int mode;
    public final Drawable drawable;
    public final Object target;

    public SpinnerAnimation(Drawable drawable, Object obj, int i) {
        super();
        this.mode = i;
        this.drawable = drawable;
        this.target = obj;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float floor;
        switch (this.mode) {
            case 0:
                // Finishing pass: shrinks the arc to its end and fades it out
                ArcState arcState = (ArcState) this.target;
                // The target for rotationOffset is the whole number floor(rotationBase / 0.8) + 1.
                // For rotationBase 1.0 that is floor(1.25) + 1 = 2.
                floor = (float) (Math.floor(arcState.rotationBase / 0.8f) + 1.0d);
                float f2 = arcState.startTrimBase;
                arcState.startTrim = a_2.a(arcState.endTrimBase, f2, f, f2);
                arcState.invalidate();
                f2 = arcState.rotationBase;
                arcState.rotationOffset = a_2.a(floor, f2, f, f2);
                arcState.invalidate();
                // Alpha becomes 1 minus the fraction, going from 1 down to 0. The equality check
                // skips only an unchanged assignment and its invalidate.
                f = 1.0f - f;
                if (f != arcState.alpha) {
                    arcState.alpha = f;
                    arcState.invalidate();
                    break;
                }
                break;
            case 1:
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.drawable;
                ArcState arcState2 = (ArcState) this.target;
                // This value is rotation divided by radius times 2π, run through Math.toRadians,
                // and it is subtracted from the 0.8 sweep. For rotation 2.5 and radius 10: 2.5 /
                // 62.83 ≈ 0.0398, which gives about 0.000694.
                float radians = (float) Math.toRadians(arcState2.rotation / (arcState2.radius * 6.283185307179586d));
                f2 = arcState2.endTrimBase;
                float f3 = arcState2.startTrimBase;
                float f4 = arcState2.rotationBase;
                arcState2.endTrim = (SpinnerDrawable.endInterpolator.getInterpolation(f) * (0.8f - radians)) + f2;
                arcState2.invalidate();
                arcState2.startTrim = (SpinnerDrawable.startInterpolator.getInterpolation(f) * 0.8f) + f3;
                arcState2.invalidate();
                arcState2.rotationOffset = (0.25f * f) + f4;
                arcState2.invalidate();
                // Rotation is 720/5 = 144 degrees per completed step plus 144 times the fraction.
                // With rotationCount 2 and fraction 0.5 that is 288 + 72 = 360.
                spinnerDrawable.rotation = ((spinnerDrawable.rotationCount / 5.0f) * 720.0f) + (144.0f * f);
                spinnerDrawable.invalidateSelf();
                break;
            default:
                ProgressDrawable2 progressDrawable2 = (ProgressDrawable2) this.drawable;
                ProgressDrawable progressDrawable;
                // The listener clears linear at the first repeat, so this branch runs only until
                // then.
                if (progressDrawable2.linear) {
                    progressDrawable = (ProgressDrawable) this.target;
                    ProgressDrawable2.applyProgress(f, progressDrawable);
                    floor = (float) (Math.floor(progressDrawable.rotationBase / 0.8f) + 1.0d);
                    f3 = (float) Math.toRadians(progressDrawable.rotation / (progressDrawable.radius * 6.283185307179586d));
                    f2 = progressDrawable.startTrimBase;
                    // The start trim moves from its base toward endTrimBase minus f3 while the end
                    // trim stays put. With base 0.1, end base 0.5, f3 0.01 and fraction 0.5: 0.1 +
                    // 0.39 × 0.5 = 0.295.
                    progressDrawable.startTrim = ((progressDrawable.endTrimBase - f3) - f2) * f + f2;
                    progressDrawable.invalidate();
                    progressDrawable.endTrim = progressDrawable.endTrimBase;
                    progressDrawable.invalidate();
                    float f5 = progressDrawable.rotationBase;
                    progressDrawable.rotationOffset = a_2.a(floor, f5, f, f5);
                    progressDrawable.invalidate();
                    break;
                }
                progressDrawable = (ProgressDrawable) this.target;
                floor = (float) Math.toRadians(progressDrawable.rotation / (progressDrawable.radius * 6.283185307179586d));
                f2 = progressDrawable.endTrimBase;
                f3 = progressDrawable.startTrimBase;
                f4 = progressDrawable.rotationBase;
                ProgressDrawable2.applyProgress(f, progressDrawable);
                // First half moves the head of the arc, second half its tail
                if (f <= 0.5f) {
                    progressDrawable.startTrim = (ProgressDrawable2.interpolator.getInterpolation(f / 0.5f) * (0.8f - floor)) + f3;
                    progressDrawable.invalidate();
                }
                if (f > 0.5f) {
                    progressDrawable.endTrim = (ProgressDrawable2.interpolator.getInterpolation((f - 0.5f) / 0.5f) * (0.8f - floor)) + f2;
                    progressDrawable.invalidate();
                }
                progressDrawable.rotationOffset = (0.25f * f) + f4;
                progressDrawable.invalidate();
                // Each step is 1080/5 = 216 degrees, matching the 216 per pass. So rotationCount 4
                // at fraction 1 gives 864 + 216 = 1080.
                progressDrawable2.rotation = ((progressDrawable2.rotationCount / 5.0f) * 1080.0f) + (216.0f * f);
                progressDrawable2.invalidateSelf();
                break;
        }
    }
}
