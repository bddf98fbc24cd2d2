/*
 * When the dismiss animation ends, clears the view's animating flag and dismisses the bubble by id
 * through FloatManager's UI-side call. When dismissActive is set, it then also asks BubbleHelper
 * to dismiss it as the active bubble, always after the FloatManager call.
 */
package app.bubble;

import android.animation.Animator;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.floats.bubble.BubbleView;

import android.animation.AnimatorListenerAdapter;

public final class BubbleDismissListener extends AnimatorListenerAdapter {
    public final BubbleView view;
    public final String bubbleId;
    public final boolean dismissActive;

    public BubbleDismissListener(BubbleView view, String bubbleId, boolean dismissActive) {
        this.view = view;
        this.bubbleId = bubbleId;
        this.dismissActive = dismissActive;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.animating.set(false);
        FloatManager.INSTANCE.dismissOnUi(this.bubbleId);
        if (this.dismissActive) {
            BubbleHelper.INSTANCE.dismissActiveBubble(this.bubbleId);
        }
    }
}
