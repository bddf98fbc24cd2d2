package app.refresh.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.selvatia.widget.refresh.CustomRefreshLayout;

import app.refresh.PullStateController;

/**
 * Animations of a CustomRefreshLayout: the header and footer offsets (their heights, which the
 * content follows) and the overscroll bounces of the content.
 */
public final class FlingScroller {
    public final PullStateController controller;
    /**
     * Damping of a pull: offset = interpolation(distance / max / 2) * distance / 2.
     */
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(8.0F);
    public boolean pullAnimating;
    public boolean backAnimating;
    public boolean backFlag;
    public boolean headerFlinging;
    public boolean footerFlinging;
    /**
     * When set (and the layout's indicatorFollow), the header and footer slide instead of growing.
     */
    public boolean translateHeader;
    public boolean translateFooter;

    /** Top overscroll bounce: moves the content down. */
    public final ValueAnimator.AnimatorUpdateListener pullListener;
    /** Bottom overscroll bounce: moves the content up. */
    public final ValueAnimator.AnimatorUpdateListener backListener;
    public final ValueAnimator.AnimatorUpdateListener headerUpdateListener;
    public final ValueAnimator.AnimatorUpdateListener footerUpdateListener;

    public FlingScroller(PullStateController controller) {
        this.controller = controller;
        this.pullListener = animation -> {
            CustomRefreshLayout layout = this.controller.refreshLayout;
            if (layout.childView != null) {
                layout.childView.setTranslationY((Integer) animation.getAnimatedValue());
            }
        };
        this.backListener = animation -> {
            CustomRefreshLayout layout = this.controller.refreshLayout;
            if (layout.childView != null) {
                layout.childView.setTranslationY(-(Integer) animation.getAnimatedValue());
            }
        };
        this.headerUpdateListener = animation -> setHeaderOffset((Integer) animation.getAnimatedValue());
        this.footerUpdateListener = animation -> setFooterOffset((Integer) animation.getAnimatedValue());
    }

    public int currentOffset() {
        View child = controller.refreshLayout.childView;
        return child == null ? 0 : (int) child.getTranslationY();
    }

    public int getHeaderOffset() {
        return controller.refreshLayout.headerView.getLayoutParams().height;
    }

    public int getFooterOffset() {
        return controller.refreshLayout.footerView.getLayoutParams().height;
    }

    void setHeaderOffset(int offset) {
        CustomRefreshLayout layout = controller.refreshLayout;
        ViewGroup.LayoutParams params = layout.headerView.getLayoutParams();
        params.height = offset;
        layout.headerView.setLayoutParams(params);
        if (!layout.floatRefresh && layout.childView != null) {
            layout.childView.setTranslationY(offset);
        }
    }

    void setFooterOffset(int offset) {
        CustomRefreshLayout layout = controller.refreshLayout;
        ViewGroup.LayoutParams params = layout.footerView.getLayoutParams();
        params.height = offset;
        layout.footerView.setLayoutParams(params);
        if (layout.childView != null) {
            layout.childView.setTranslationY(-offset);
        }
    }

    /**
     * Moves the header to headHeight, then starts the spinner and the refresh.
     */
    public void startRefresh() {
        final CustomRefreshLayout layout = controller.refreshLayout;
        layout.headerView.setVisibility(View.VISIBLE);
        startAnimation(getHeaderOffset(), (int) layout.headHeight, 300L, animation -> {
            int offset = (Integer) animation.getAnimatedValue();
            setHeaderOffset(offset);
            controller.setPullScale(offset);
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.refreshing = true;
                controller.startRefreshing();
            }
        });
    }

    /**
     * A refresh started from code (PullStateRunnable); same as a released pull.
     */
    public void startRefreshAnimation() {
        startRefresh();
    }

    /**
     * Moves the header back to 0. finishing marks the end of the refresh.
     */
    public void resetHeader(boolean finishing) {
        animateReset(getHeaderOffset(), 0, headerUpdateListener, new ScrollCallback(this, finishing, 0));
    }

    /**
     * The end of a refresh, after the header's own finish animation.
     */
    public void finish(boolean finishing) {
        resetHeader(finishing);
    }

    /**
     * Moves the footer to bottomHeight, then marks load-more and runs its indicator.
     */
    public void startLoadMore() {
        final CustomRefreshLayout layout = controller.refreshLayout;
        layout.footerView.setVisibility(View.VISIBLE);
        startAnimation(getFooterOffset(), (int) layout.bottomHeight, 300L, footerUpdateListener, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.loadingMore = true;
                controller.startIndicatorAnimation();
            }
        });
    }

    public void startLoadMoreAnimation() {
        startLoadMore();
    }

    public static void startAnimation(int from, int to, long duration, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(Math.max(0L, duration));
        animator.addUpdateListener(updateListener);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void animateOffset(int from, int to, long duration, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        startAnimation(from, to, duration, updateListener, listener);
    }

    /**
     * Duration grows with the distance: 100 ms plus 0.5 ms a pixel.
     */
    public static void animateReset(int from, int to, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        startAnimation(from, to, 100L + (long) (Math.abs(from - to) * 0.5F), updateListener, listener);
    }
}
