package app.refresh.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the outward half of an overscroll bounce (kind 0 top, 1 bottom): runs the same distance
 * back to 0 in the same time.
 */
public final class FlingCallback extends AnimatorListenerAdapter {
    public final FlingScroller scroller;
    public final int distance;
    public final long duration;
    public final int kind;

    public FlingCallback(FlingScroller scroller, int distance, long duration, int kind) {
        this.scroller = scroller;
        this.distance = distance;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlingScroller.startAnimation(distance, 0, duration,
                kind == 0 ? scroller.pullListener : scroller.backListener,
                new OffsetAnimatorListener(scroller, kind));
    }
}
