/*
 * Drives the indicators of a pull-to-refresh layout. Touch events go to the layout's superclass
 * dispatch, and setPullScale grows the header circle as the pull lengthens. startRefreshing shows
 * and starts the header progress ring, then calls loadData on the listener's activity.
 * startIndicatorAnimation builds the footer's three pulsing animators once and starts them. Header
 * and footer views come from refreshLayout.hostLayout and are cast to ProgressLayout and
 * BallPulseView, so those concrete types must be in place. The controller also holds state flags
 * and a FlingScroller built with itself.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.bubble.ViewAnimationUpdater;
import app.refresh.touch.FlingScroller;
import app.widget.anim.ProgressDrawable;
import app.listener2.RefreshActivityTarget;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity;
import com.selvatia.one.ui.main.history.log.LogActivity;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.refresh.Footer.BallPulseView;
import com.selvatia.widget.refresh.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PullStateController {
    public final CustomRefreshLayout refreshLayout;
    public int state;
    public boolean animating;
    public boolean released;
    /** Direction of the fling that MessageHandler turns into a pull: 0 down, 1 up. */
    public int direction;
    public final FlingScroller animationHelper;

    public PullStateController(CustomRefreshLayout layout) {
        this.refreshLayout = layout;
        this.state = 0;
        this.animating = false;
        this.released = false;
        this.animationHelper = new FlingScroller(this);
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        // The layout's static superDispatchTouchEvent helper does the dispatch, and its result is
        // returned unchanged.
        return CustomRefreshLayout.superDispatchTouchEvent(this.refreshLayout, event);
    }

    public final void startIndicatorAnimation() {
        // The cast throws if the host's footer is not a BallPulseView.
        BallPulseView pulseView = (BallPulseView) this.refreshLayout.hostLayout.footerView;
        ArrayList animators = pulseView.animators;
        HashMap listeners = pulseView.updateListeners;
        int index = 0;

        // Animators are built only when the list is null. Each of the three cycles 1 to 0.3 to 1
        // over 750 ms, repeats forever and starts 120, 240 or 360 ms late, which staggers the
        // balls.
        if (animators == null) {
            pulseView.animators = new ArrayList();
            int[] delays = {120, 240, 360};
            for (int i = 0; i < 3; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
                animator.setDuration(750L);
                animator.setRepeatCount(-1);
                animator.setStartDelay(delays[i]);
                listeners.put(animator, new ViewAnimationUpdater(pulseView, i, 3));
                pulseView.animators.add(animator);
            }
        }

        ArrayList current = pulseView.animators;
        if (current != null) {
            Iterator iterator = current.iterator();
            // Only the first animator's started flag is checked. An empty list counts as needing a
            // start, and a running first animator makes a repeat call do nothing.
            boolean needsStart = iterator.hasNext() ? !((ValueAnimator) iterator.next()).isStarted() : true;
            if (needsStart) {
                for (; index < pulseView.animators.size(); index++) {
                    ValueAnimator animator = (ValueAnimator) pulseView.animators.get(index);
                    ValueAnimator.AnimatorUpdateListener listener = (ValueAnimator.AnimatorUpdateListener) listeners.get(animator);
                    if (listener != null) {
                        animator.addUpdateListener(listener);
                    }
                    animator.start();
                }
                // The stored indicator colour is applied again once the animators are running.
                pulseView.setIndicatorColor(pulseView.indicatorColor);
            }
        }
    }

    public final void setPullScale(float pullDistance) {
        CustomRefreshLayout owner = this.refreshLayout;
        CustomRefreshLayout layout = owner.hostLayout;
        // Pull distance is taken as a fraction of the header height and capped at 1: 30 of 60
        // gives a circle at half size.
        float scale = pullDistance / owner.headHeight;
        ProgressLayout progress = (ProgressLayout) layout.headerView;
        // The finishing flag is cleared on every pull update.
        progress.finishing = false;

        if (scale >= 1.0F) {
            progress.circleView.setScaleX(1.0F);
            progress.circleView.setScaleY(1.0F);
        } else {
            progress.circleView.setScaleX(scale);
            progress.circleView.setScaleY(scale);
        }
    }

    public final void startRefreshing() {
        CustomRefreshLayout layout = this.refreshLayout.hostLayout;
        ProgressLayout progress = (ProgressLayout) layout.headerView;
        progress.circleView.setVisibility(View.VISIBLE);
        // Background alpha, ring alpha and circle scale are all reset to full, whatever the pull
        // left them at, before the ring starts.
        progress.circleView.getBackground().setAlpha(255);
        progress.progressDrawable.ring.alpha = 255;
        progress.circleView.setScaleX(1.0F);
        progress.circleView.setScaleY(1.0F);
        ProgressDrawable drawable = progress.progressDrawable.ring;
        // The ring's update runs only when its scale actually changes.
        if (1.0F != drawable.scale) {
            drawable.scale = 1.0F;
            drawable.update();
        }
        progress.progressDrawable.start();

        // The listener is cast to RefreshActivityTarget: type 0 loads a NotifyFixedActivity, and
        // every other type loads a LogActivity.
        RefreshListener listener = layout.refreshListener;
        if (listener != null) {
            RefreshActivityTarget target = (RefreshActivityTarget) listener;
            int kind = target.type;
            BaseActivity activity = target.activity;
            switch (kind) {
                case 0:
                    ((NotifyFixedActivity) activity).loadData();
                    break;
                default:
                    ((LogActivity) activity).loadData();
                    break;
            }
        }
    }
}
