package app.refresh.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.refresh.Footer.BallPulseView;

/**
 * End of the animation that brings the header (kind 0) or the footer (kind 1) back to 0. When
 * finishing is set, the refresh or load-more is over and its indicator is stopped.
 */
public final class ScrollCallback extends AnimatorListenerAdapter {
    public final FlingScroller scroller;
    public final boolean finishing;
    public final int kind;

    public ScrollCallback(FlingScroller scroller, boolean finishing, int kind) {
        this.scroller = scroller;
        this.finishing = finishing;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CustomRefreshLayout layout = scroller.controller.refreshLayout;
        switch (kind) {
            case 0:
                if (finishing) {
                    layout.refreshing = false;
                }
                if (!layout.keepHeaderVisible) {
                    layout.headerView.setVisibility(View.GONE);
                }
                break;
            default:
                if (finishing) {
                    layout.loadingMore = false;
                }
                ((BallPulseView) layout.footerView).stopAnim();
                if (!layout.keepFooterVisible) {
                    layout.footerView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
