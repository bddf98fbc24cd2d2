/*
 * When an animation ends, resets the progress layout and, if the owning refresh layout still holds
 * an animator, tells its state controller's animation helper to finish.
 */
package app.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvatia.widget.refresh.header.progresslayout.ProgressLayout;

import app.refresh.PullStateController;
import app.refresh.RefreshLayoutHolder;
import app.refresh.RefreshResult;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final ProgressLayout layout;
    public final RefreshResult owner;

    public ProgressAnimatorListener(ProgressLayout layout, RefreshResult result) {
        this.layout = layout;
        this.owner = result;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.layout.reset();
        // owner must be a RefreshLayoutHolder; any other RefreshResult throws ClassCastException
        // here.
        RefreshLayoutHolder holder = (RefreshLayoutHolder) this.owner;
        PullStateController controller = holder.refreshLayout.stateController;
        // finish(true) is called only while the refresh layout's animator field is non-null.
        if (controller.refreshLayout.animator != null) {
            controller.animationHelper.finish(true);
        }
    }
}
