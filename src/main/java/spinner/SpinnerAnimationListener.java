/*
 * Carries arc state from one pass to the next. At each repeat (mode 1 for SpinnerDrawable, other
 * modes for ProgressDrawable) or at the end (mode 0), it copies the current trims and rotation
 * offset into their bases and advances the colour index cyclically. Mode 0 then restarts the
 * drawable's main animation on its view. The start callbacks reset rotationCount to 0.
 */
package spinner;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import app.widget.anim.ProgressDrawable;
import app.widget.anim.ProgressDrawable2;

public final class SpinnerAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final Drawable drawable;
    public final Object target;

    public SpinnerAnimationListener(Drawable drawable, Object obj, int i) {
        this.mode = i;
        this.drawable = drawable;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                ArcState arcState = (ArcState) this.target;
                // The index wraps with modulo, so index 2 of 3 colours goes back to 0. An empty
                // colours array would throw ArithmeticException.
                arcState.colorIndex = (arcState.colorIndex + 1) % arcState.colors.length;
                // Copying the reached values into the bases makes the next pass start where this
                // one stopped, with no jump back.
                arcState.startTrimBase = arcState.startTrim;
                arcState.endTrimBase = arcState.endTrim;
                arcState.rotationBase = arcState.rotationOffset;
                if (arcState.restart) {
                    arcState.restart = false;
                    arcState.invalidate();
                }
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.drawable;
                // Hands over to the drawable's own animation on the same view, so the spinner
                // keeps running after this pass.
                spinnerDrawable.view.startAnimation(spinnerDrawable.animation);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                ArcState arcState = (ArcState) this.target;
                arcState.startTrimBase = arcState.startTrim;
                arcState.endTrimBase = arcState.endTrim;
                arcState.rotationBase = arcState.rotationOffset;
                arcState.colorIndex = (arcState.colorIndex + 1) % arcState.colors.length;
                // Setting the start trim to the end trim gives the arc zero length at the start of
                // the next pass.
                arcState.startTrim = arcState.endTrim;
                arcState.invalidate();
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.drawable;
                // rotationCount cycles 0, 1, 2, 3, 4, 0 as a float and feeds the per-step rotation
                // in SpinnerAnimation.
                spinnerDrawable.rotationCount = (spinnerDrawable.rotationCount + 1.0f) % 5.0f;
                break;
            default:
                ProgressDrawable progressDrawable = (ProgressDrawable) this.target;
                progressDrawable.startTrimBase = progressDrawable.startTrim;
                progressDrawable.endTrimBase = progressDrawable.endTrim;
                progressDrawable.rotationBase = progressDrawable.rotationOffset;
                int colorIndex = progressDrawable.colorIndex;
                int[] colors = progressDrawable.colors;
                progressDrawable.setColorIndex((colorIndex + 1) % colors.length);
                progressDrawable.startTrim = progressDrawable.endTrim;
                progressDrawable.invalidate();
                ProgressDrawable2 progressDrawable2 = (ProgressDrawable2) this.drawable;
                // The first linear pass ends here; later passes use the normal duration
                if (progressDrawable2.linear) {
                    progressDrawable2.linear = false;
                    // After the linear pass, the duration is set to 1332 ms and rotationCount is
                    // left unchanged for this repeat.
                    animation.setDuration(1332L);
                    if (progressDrawable.restart) {
                        progressDrawable.restart = false;
                        progressDrawable.invalidate();
                        return;
                    }
                    return;
                }
                progressDrawable2.rotationCount = (progressDrawable2.rotationCount + 1.0f) % 5.0f;
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                break;
            case 1:
                ((SpinnerDrawable) drawable).rotationCount = 0.0f;
                return;
            default:
                ((ProgressDrawable2) drawable).rotationCount = 0.0f;
                break;
        }
    }
}
