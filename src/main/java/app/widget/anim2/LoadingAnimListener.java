/*
 * Keeps a CustomLoadingView's arc cycle in step with its repeating Animation. onAnimationStart
 * resets the cycle count, and each repeat copies the current arc values into the animation fields
 * before advancing.
 */
package app.widget.anim2;

import android.view.animation.Animation;

import com.selvatia.widget.view.CustomLoadingView;

// 加载视图动画监听
public final class LoadingAnimListener implements Animation.AnimationListener {

    public final CustomLoadingView view;

    public LoadingAnimListener(CustomLoadingView customLoadingView) {
        this.view = customLoadingView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        CustomLoadingView customLoadingView = view;
        // The current arc values are snapshotted first, then arcStart moves to arcEnd, so the next
        // cycle begins where this one ended.
        customLoadingView.startAnimation = customLoadingView.arcStart;
        customLoadingView.endAnimation = customLoadingView.arcEnd;
        customLoadingView.offsetAnimation = customLoadingView.arcOffset;
        customLoadingView.arcStart = customLoadingView.arcEnd;
        // cycleCount wraps from 0 to 4: after 4, (4 + 1) % 5 gives 0.
        customLoadingView.cycleCount = (customLoadingView.cycleCount + 1.0f) % 5.0f;
        customLoadingView.invalidate();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.cycleCount = 0.0f;
    }
}
