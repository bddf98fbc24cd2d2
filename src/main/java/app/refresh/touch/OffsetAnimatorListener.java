package app.refresh.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the running flag of a FlingScroller animation when it ends: kind 0 the top overscroll
 * bounce, 1 the bottom bounce, 2 the header fling, 3 the footer fling.
 */
public final class OffsetAnimatorListener extends AnimatorListenerAdapter {
    public final FlingScroller scroller;
    public final int kind;

    public OffsetAnimatorListener(FlingScroller scroller, int kind) {
        this.scroller = scroller;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                scroller.pullAnimating = false;
                break;
            case 1:
                scroller.backAnimating = false;
                break;
            case 2:
                scroller.headerFlinging = false;
                break;
            default:
                scroller.footerFlinging = false;
                break;
        }
    }
}
