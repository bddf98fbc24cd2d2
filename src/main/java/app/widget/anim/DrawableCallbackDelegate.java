/*
 * Forwards Drawable.Callback requests to the stored drawable's own invalidateSelf, scheduleSelf
 * and unscheduleSelf, so invalidation and animation scheduling run through that drawable. mode
 * chooses the cast: 0 treats the stored drawable as ProgressDrawable2, and any other value treats
 * it as SpinnerDrawable.
 */
package app.widget.anim;

import android.graphics.drawable.Drawable;

import spinner.SpinnerDrawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {
    /**
     * Must match the stored drawable's type; a mismatch throws ClassCastException on the first
     * callback.
     */
    public final int mode;
    public final Drawable drawable;

    public DrawableCallbackDelegate(Drawable drawable, int mode) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The drawable argument is ignored, and the stored drawable receives the call instead.
        int i = this.mode;
        Drawable drawable2 = this.drawable;
        switch (i) {
            case 0:
                ((ProgressDrawable2) drawable2).invalidateSelf();
                return;
            default:
                ((SpinnerDrawable) drawable2).invalidateSelf();
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        int i = this.mode;
        Drawable drawable2 = this.drawable;
        switch (i) {
            case 0:
                ((ProgressDrawable2) drawable2).scheduleSelf(runnable, j);
                return;
            default:
                ((SpinnerDrawable) drawable2).scheduleSelf(runnable, j);
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        int i = this.mode;
        Drawable drawable2 = this.drawable;
        switch (i) {
            case 0:
                ((ProgressDrawable2) drawable2).unscheduleSelf(runnable);
                return;
            default:
                ((SpinnerDrawable) drawable2).unscheduleSelf(runnable);
                return;
        }
    }
}
