/*
 * Starts either the refresh animation (mode 0) or the load-more animation (any other mode) on a
 * PullStateController. It records the matching state, 0 or 1, first. Only when refresh is not
 * disabled and the layout has a child view does it set the refreshing or loadingMore flag and
 * start the corresponding FlingScroller animation.
 */
package app.refresh;

import com.selvatia.widget.refresh.CustomRefreshLayout;

public final class PullStateRunnable implements Runnable {
    public final int mode;
    public final PullStateController controller;

    public PullStateRunnable(PullStateController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PullStateController controller = this.controller;
        switch (mode) {
            case 0: {
                // The state is recorded even when the conditions below stop the animation from
                // starting.
                controller.state = 0;
                CustomRefreshLayout refreshLayout = controller.refreshLayout;
                if (!refreshLayout.refreshDisabled && refreshLayout.childView != null) {
                    refreshLayout.refreshing = true;
                    controller.animationHelper.startRefreshAnimation();
                    return;
                }
                return;
            }
            default: {
                controller.state = 1;
                CustomRefreshLayout refreshLayout = controller.refreshLayout;
                if (!refreshLayout.refreshDisabled && refreshLayout.childView != null) {
                    refreshLayout.loadingMore = true;
                    controller.animationHelper.startLoadMoreAnimation();
                    return;
                }
                return;
            }
        }
    }
}
