/*
 * Runs one of three end-of-animation actions for a bubble, chosen by the type given at
 * construction. Types 0 and 1 clear the BubbleView's animating flag and refresh it. Type 0 also
 * flips the toggled state and resets the auto-dismiss timer, and type 1 may schedule the flicker
 * runnable. Any other type runs data as a Runnable. Callers must pair each type with matching
 * target and data objects, because both are cast per type.
 */
package app.bubble;

import android.animation.Animator;

import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.floats.bubble.BubbleView;

import android.animation.AnimatorListenerAdapter;

public final class BubbleAnimatorListener extends AnimatorListenerAdapter {
    /**
     * For 0 and 1, target must be a BubbleView and data a BubbleFo; for other values, data must be
     * a Runnable.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public BubbleAnimatorListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int type = this.type;
        Object data = this.data;
        Object target = this.target;
        switch (type) {
            case 0:
                BubbleView bubbleView = (BubbleView) target;
                bubbleView.animating.set(false);
                bubbleView.toggled = !bubbleView.toggled;
                BubbleView.refresh(bubbleView);
                // Removing any pending dismiss first leaves at most one dismiss post after each
                // toggle.
                bubbleView.handler.removeCallbacks(bubbleView.dismissTask);
                BubbleFo bubbleFo = (BubbleFo) data;
                int seconds = bubbleFo.sec;
                // Dismiss is scheduled only when sec is positive, fx is false and the toggle has
                // just ended untoggled; for example, sec 3 posts dismissTask 3000 ms later.
                if (seconds > 0 && !bubbleFo.fx && !bubbleView.toggled) {
                    bubbleView.handler.postDelayed(bubbleView.dismissTask, seconds * 1000L);
                    return;
                }
                return;
            case 1:
                BubbleView toggledView = (BubbleView) target;
                toggledView.animating.set(false);
                BubbleView.refresh(toggledView);
                BubbleFo toggledFo = (BubbleFo) data;
                // ft counts seconds and is read only while toggled; ft 2 drops any earlier flicker
                // post and re-posts it 2000 ms later.
                if (toggledFo.ft > 0 && toggledView.toggled) {
                    toggledView.handler.removeCallbacks(toggledView.flickerRunnable);
                    toggledView.handler.postDelayed(toggledView.flickerRunnable, toggledFo.ft * 1000L);
                    return;
                }
                return;
            default:
                ((Runnable) this.data).run();
                return;
        }
    }
}
