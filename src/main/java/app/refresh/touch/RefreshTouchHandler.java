/*
 * Turns touch events into pull-to-refresh and load-more gestures for a CustomRefreshLayout,
 * sharing state through PullStateController (state 0 for header, 1 for footer, plus the animating
 * and released flags) and its FlingScroller. dispatchTouchEvent records the down point and, on the
 * first vertical move past touchSlop, claims the pull for the header or footer. It then drives
 * that offset itself and forwards the other events to the controller. A lift sets a pending flag
 * that onUp turns into refresh, load-more or a return animation, and onFling speeds the return of
 * an active header or footer.
 */
package app.refresh.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.airbnb.lottie.AnimatorUpdateDispatcher;
import com.selvatia.widget.refresh.CustomRefreshLayout;
import com.selvatia.widget.refresh.Footer.BallPulseView;
import com.selvatia.widget.refresh.header.progresslayout.ProgressLayout;

import app.image.AppUtils;
import app.refresh.PullStateController;
import app.widget.anim.ProgressDrawable;
import app.widget.anim.ProgressDrawable2;

/**
 * <p>
 * RefreshTouchHandler 是一个实现了 {@link TouchCallback} 的触摸和手势管理器
 * 负责下拉刷新和上拉加载
 */
public final class RefreshTouchHandler implements TouchCallback {


    /**
     * Receives every forwarded event and holds the layout, gesture state and animation helper
     * shared by all methods.
     */
    public final PullStateController coordinator;
    /**
     * <h3 zh-cn>手势判定结果 </h3>
     */
    public boolean dragging = false;
    /**
     * <h3 zh-cn>判断手指抬起时状态</h3>
     */
    public boolean headerPending = false;

    /**
     * Set when a footer drag ends, as headerPending is for the header; onUp reads both and clears
     * them.
     */
    public boolean footerPending = false;
    /**
     * <h3 zh-cn>上一点击点 </h3>
     */
    public float downX;
    /**
     * downX and downY are the base for move distances, and they move to the current point when a
     * drag is claimed, so the drag is measured from there.
     */
    public float downY;
    /**
     * <h3 zh-cn>上一事件</h3>
     */
    public MotionEvent lastEvent;
    /***
     * <h3 zh-cn>是否已补发按下事件</h3>
     */
    public boolean cancelSent = false;


    /**
     * A null controller is rejected at once because every method uses it.
     */
    public RefreshTouchHandler(PullStateController coordinator) {
        if (coordinator == null)
            throw new NullPointerException("The coprocessor can not be null.");
        this.coordinator = coordinator;
    }


    //------------------------------------------------单一手势事件-------------------------------------------------------

    @Override
    public boolean onDown(MotionEvent e) {
        // Tap-level callbacks return false and do no work here.
        return false;
    }

    @Override
    public boolean onShowPress(MotionEvent e) {
        return false;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, float totalX, float totalY) {


        final PullStateController controller = this.coordinator;

        // touchSlop doubles as the minimum fling velocity in the checks below.
        final int touchSlop = controller.refreshLayout.touchSlop;/*获取滑动容差值*/

        final FlingScroller animationHelper = controller.animationHelper;

        // Only while refreshing with a non-floating header and velocityY at least touchSlop;
        // headerFlinging stops a second fling from starting another animation.
        if (controller.refreshLayout.refreshing && velocityY >= touchSlop && !controller.refreshLayout.floatRefresh) {
            final int velocity = (int) totalY;
            if (!animationHelper.headerFlinging) {
                animationHelper.headerFlinging = true;
                final int abs = Math.abs(velocity);
                /*速度过低时使用默认速度*/
                final int speed = abs < 5000 ? 8000 : abs;
                // Speed comes from totalY, with 8000 used below 5000; duration = abs(offset * 1000
                // / speed) * 5, so offset 200 and total 3000 give 200000 / 8000 = 25, then 125 ms,
                // with the integer division before the times 5.
                FlingScroller.animateOffset(animationHelper.getHeaderOffset(), 0, Math.abs(animationHelper.getHeaderOffset() * 1000 / speed) * 5, animationHelper.headerUpdateListener, new OffsetAnimatorListener(animationHelper, 2));
            }
        }
        // Footer case for velocityY at most -touchSlop while loading more; unlike the header it
        // does not check floatRefresh.
        if (controller.refreshLayout.loadingMore && velocityY <= -touchSlop) {
            final int velocity = (int) totalY;
            if (!animationHelper.footerFlinging) {
                animationHelper.footerFlinging = true;
                final int abs = Math.abs(velocity);
                final int speed = abs >= 5000 ? abs : 8000;
                // The multiply by 5 comes before the division here, in long math: offset 200 and
                // speed 8000 give 200 * 5 * 1000 / 8000 = 125 ms.
                FlingScroller.animateOffset(animationHelper.getFooterOffset(), 0, animationHelper.getFooterOffset() * 5L * 1000L / speed, animationHelper.footerUpdateListener, new OffsetAnimatorListener(animationHelper, 3));
            }
        }
    }

    //------------------------------------------------复合事件-------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        // 获取动作码
        int pointerAction = ev.getAction();

        switch (pointerAction) {
            // Each new gesture clears cancelSent and dragging so nothing carries over from the
            // previous one.
            case MotionEvent.ACTION_DOWN: {
                // 按下 初始化
                this.cancelSent = false;/*重置*/
                this.dragging = false;/*重置*/

                // 记录点击点
                this.downX = ev.getX();
                this.downY = ev.getY();
                CustomRefreshLayout layout = coordinator.refreshLayout;
                // 释放设置
                if (layout.indicatorFollow) {
                    // With indicatorFollow, an unlocked header clears animating and an unlocked
                    // footer clears released, so a new pull can drive them again.
                    if (!layout.lockHeader) coordinator.animating = false;
                    if (!layout.lockFooter) coordinator.released = false;
                }
                // The down is passed on and consumed, so the child still sees the start of every
                // gesture.
                coordinator.handleTouchEvent(ev);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 按键抬起
                if (this.dragging) {
                    // A claimed drag ends by flagging its side for onUp instead of passing the up
                    // or cancel on, and the event is consumed.
                    if (1 == coordinator.state) {
                        this.footerPending = true;

                    } else if (0 == coordinator.state) {
                        this.headerPending = true;

                    }
                    this.dragging = false;
                    return true;
                }


                // Without a drag, the up or cancel reaches the controller as usual.
                return coordinator.handleTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {

                // Stored so cancelPress and the resent down can copy its times and position.
                lastEvent = ev;
                // 移动事件触发
                final float nowX = ev.getX() - downX;  // X轴距离
                float nowY = ev.getY() - downY;  // Y轴距离


                if (!dragging) {/*判断是否纵滑*/
                    // A drag is claimed only when vertical movement is at least the horizontal and
                    // beyond touchSlop; dx 5 and dy 30 with slop 24 qualify.
                    if (Math.abs(nowX) <= Math.abs(nowY) && Math.abs(nowY) > coordinator.refreshLayout.touchSlop) {/*一切以纵向滚动监测为优先*/
                        /*下拉事件*/
                        if (nowY > 0 && AppUtils.isAtTop(coordinator.refreshLayout.touchSlop, coordinator.refreshLayout.childView) && (coordinator.refreshLayout.enableRefresh || coordinator.refreshLayout.enableOverScroll)) {
                            // A pull down with the child at its top and refresh or overscroll
                            // enabled claims the header: the base point moves here, a cancel
                            // clears the child's press, and the move is consumed.
                            coordinator.state = 0;
                            downX = ev.getX();
                            downY = ev.getY();
                            this.cancelPress();/*取消长按操作阻止事件*/
                            dragging = true;
                            return true; /*不向下传递*/
                        }

                        /*上拉事件*/
                        if (nowY < 0 && AppUtils.isAtBottom(coordinator.refreshLayout.touchSlop, coordinator.refreshLayout.childView) && (coordinator.refreshLayout.enableLoadMore || coordinator.refreshLayout.enableOverScroll)) {
                            // A pull up with the child at its bottom and load-more or overscroll
                            // enabled claims the footer the same way.
                            coordinator.state = 1;
                            downX = ev.getX();
                            downY = ev.getY();
                            dragging = true;
                            this.cancelPress();/*取消长按操作阻止事件*/
                            return true; /*不向下传递*/
                        }


                    }


                }


                if (dragging) {/*处理拖拽动作*/

                    // While refreshing or loading, moves pass straight through.
                    if (coordinator.refreshLayout.refreshing || coordinator.refreshLayout.loadingMore) {/*刷新或加载中时直接分发*/
                        return coordinator.handleTouchEvent(ev);
                    } else {

                        final FlingScroller animationHelper = coordinator.animationHelper;

                        // The header is driven only while animating is false.
                        if (!coordinator.animating && 0 == coordinator.state) {

                            // Moving back up past touchSlop, or the content leaving its top, also
                            // lets the child scroll.
                            if (nowY < -coordinator.refreshLayout.touchSlop || !AppUtils.isAtTop(coordinator.refreshLayout.touchSlop, coordinator.refreshLayout.childView)) {
                                //回拉或内容可滚动时同时分发事件
                                coordinator.handleTouchEvent(ev);
                            }
                            final float value = coordinator.refreshLayout.maxHeadHeight;

                            // Pull distance is clamped to 0..2 * maxHeadHeight, so any move above
                            // the start reads as 0.
                            nowY = Math.max(0.0F, Math.min(value * 2.0F, nowY));

                            final CustomRefreshLayout layout = animationHelper.controller.refreshLayout;

                            // offset = interpolation(d / max / 2) * d / 2; with max 200 and d 400
                            // that is interpolation(1) * 200.
                            float spinnerOffset = animationHelper.interpolator.getInterpolation(nowY / layout.maxHeadHeight / 2.0F) * nowY / 2.0F;
                            RefreshTouchHandler.handleHeader(animationHelper, spinnerOffset);
                            // A floating header leaves the content still; otherwise the content
                            // moves down by the offset.
                            if (!layout.floatRefresh) {
                                layout.childView.setTranslationY(spinnerOffset);
                            }
                        } else if (!coordinator.released && 1 == coordinator.state) {

                            // The footer side mirrors the header, guarded by released instead of
                            // animating.
                            if (nowY > coordinator.refreshLayout.touchSlop || !AppUtils.isAtBottom(coordinator.refreshLayout.touchSlop, coordinator.refreshLayout.childView)) {
                                //回拉或内容可滚动时同时分发事件
                                coordinator.handleTouchEvent(ev);
                            }

                            // maxBottomHeight is cast to int before doubling, so 150.7 gives a
                            // limit of -300, and any move below the start clamps to 0.
                            nowY = Math.min(0F, Math.max(-(int) coordinator.refreshLayout.maxBottomHeight * 2, nowY));

                            final float distance = Math.abs(nowY);

                            final CustomRefreshLayout layout = animationHelper.controller.refreshLayout;

                            float spinnerOffset = animationHelper.interpolator.getInterpolation(distance / (int) layout.maxBottomHeight / 2F) * distance / 2F;

                            RefreshTouchHandler.handleFooter(animationHelper, spinnerOffset);

                            // The content always moves up with the footer; there is no
                            // floatRefresh check on this side.
                            layout.childView.setTranslationY(-spinnerOffset);
                        }


                        // When a clamped move first reads 0, a synthetic down at the last event's
                        // position goes to the controller so the child can take touches again;
                        // cancelSent limits this to once per gesture.
                        if (nowY == 0 && !cancelSent) {/*返回初始状态*/
                            cancelSent = true;
                            final MotionEvent follow = lastEvent;
                            final MotionEvent fast = MotionEvent.obtain(follow.getDownTime(), follow.getEventTime(), MotionEvent.ACTION_DOWN, follow.getX(), follow.getY(), follow.getMetaState());
                            coordinator.handleTouchEvent(fast);/*补发按下事件*/
                            // The event was obtained here, so it is recycled right after dispatch.
                            fast.recycle();

                        }

                    }


                    // Every move during a drag is consumed.
                    return true;
                } else {

                    return coordinator.handleTouchEvent(ev);
                }

            }
            default:
                return coordinator.handleTouchEvent(ev);
        }

    }

    /**
     * <h3 zh-cn>下拉跟随</h3>
     * <p>
     * 实现 Header 的视觉效果
     *
     * @param animationHelper 动画辅助器
     * @param finallySpinner  垂直方向的偏移量
     */
    private static void handleHeader(FlingScroller animationHelper, float finallySpinner) {
        // The header is shown only when not pureScroll and either refresh is enabled or
        // keepHeaderVisible is set; visibility is written only when it changes.
        if (!animationHelper.controller.refreshLayout.pureScroll && (animationHelper.controller.refreshLayout.enableRefresh || animationHelper.controller.refreshLayout.keepHeaderVisible)) {
            if (animationHelper.controller.refreshLayout.headerView.getVisibility() != View.VISIBLE) animationHelper.controller.refreshLayout.headerView.setVisibility(View.VISIBLE);
        } else {
            if (animationHelper.controller.refreshLayout.headerView.getVisibility() != View.GONE) animationHelper.controller.refreshLayout.headerView.setVisibility(View.GONE);
        }
        final boolean translationEnabled = animationHelper.controller.refreshLayout.indicatorFollow;
        // With translateHeader and indicatorFollow the header keeps its height and slides:
        // translationY = offset - height, so offset 120 and height 200 give -80.
        if (animationHelper.translateHeader && translationEnabled) {

            animationHelper.controller.refreshLayout.headerView.setTranslationY(finallySpinner - (float) animationHelper.controller.refreshLayout.headerView.getLayoutParams().height);

        } else {


            animationHelper.controller.refreshLayout.headerView.setTranslationY(0);
            // Otherwise the header height becomes the offset, and the progress ring follows the
            // fraction offset / headHeight.
            animationHelper.controller.refreshLayout.headerView.getLayoutParams().height = (int) Math.abs(finallySpinner);
            animationHelper.controller.refreshLayout.headerView.requestLayout();

            final float panRPercentage = finallySpinner / (float) animationHelper.controller.refreshLayout.headHeight;

            final ProgressLayout progressLayout = (ProgressLayout) animationHelper.controller.refreshLayout.headerView;

            // The ring alpha starts at 76 the first time a pull sizes the header.
            if (!progressLayout.alphaInitialized) {
                progressLayout.alphaInitialized = true;
                progressLayout.progressDrawable.ring.alpha = 76;
            }
            if (progressLayout.circleView.getVisibility() != View.VISIBLE) {
                progressLayout.circleView.setVisibility(View.VISIBLE);
            }
            // 缩放不超过原始大小
            if (panRPercentage >= 1.0F) {
                // Circle scale follows the fraction and stops at 1.
                progressLayout.circleView.setScaleX(1.0F);
                progressLayout.circleView.setScaleY(1.0F);
            } else {
                progressLayout.circleView.setScaleX(panRPercentage);
                progressLayout.circleView.setScaleY(panRPercentage);
            }
            if (panRPercentage <= 1.0F) {
                // Alpha runs from 76 at fraction 0 to 255 at fraction 1.
                progressLayout.progressDrawable.ring.alpha = (int) (179.0F * panRPercentage + 76.0F);
            }
            // Trim, scale and rotation use (fraction - 0.4) * 5 / 3: nothing before 40%, 1 at
            // 100%; fraction 0.7 gives 0.5, end trim 0.4, scale 0.5 and rotation (0.2 - 0.25) *
            // 0.5 = -0.025.
            final float adjustedPercent = (float) Math.max(panRPercentage - 0.4, 0.0) * 5.0F / 3.0F;
            final ProgressDrawable2 drawable = progressLayout.progressDrawable;
            final float endTrim = Math.min(0.8F, adjustedPercent * 0.8F);
            final ProgressDrawable trimRing = drawable.ring;
            trimRing.startTrim = 0.0F;
            trimRing.update();
            trimRing.endTrim = endTrim;
            trimRing.update();
            final ProgressDrawable2 scaleDrawable = progressLayout.progressDrawable;
            final float scale = Math.min(1.0F, adjustedPercent);
            final ProgressDrawable scaleRing = scaleDrawable.ring;
            // Scale is written and updated only when it changes.
            if (scale != scaleRing.scale) {
                scaleRing.scale = scale;
                scaleRing.update();
            }
            final float rotation = (adjustedPercent * 0.4F + -0.25F) * 0.5F;
            final ProgressDrawable rotationRing = progressLayout.progressDrawable.ring;
            rotationRing.rotationOffset = rotation;
            rotationRing.update();

        }


    }




    /**
     * Mirror of handleHeader for the footer; the resizing branch also starts the ball animation,
     * so the footer view must be a BallPulseView.
     */
    private static void handleFooter(FlingScroller animationHelper, float finallySpinner) {

        if (!animationHelper.controller.refreshLayout.pureScroll && (animationHelper.controller.refreshLayout.enableLoadMore || animationHelper.controller.refreshLayout.keepFooterVisible)) {
            if (animationHelper.controller.refreshLayout.footerView.getVisibility() != View.VISIBLE) animationHelper.controller.refreshLayout.footerView.setVisibility(View.VISIBLE);
        } else {
            if (animationHelper.controller.refreshLayout.footerView.getVisibility() != View.GONE) animationHelper.controller.refreshLayout.footerView.setVisibility(View.GONE);
        }
        final boolean translationEnabled = animationHelper.controller.refreshLayout.indicatorFollow;


        if (animationHelper.translateFooter && translationEnabled) {  /*跟随偏移*/

            // A translating footer sits below by height - offset, so height 150 and offset 100
            // give 50.
            animationHelper.controller.refreshLayout.footerView.setTranslationY(animationHelper.controller.refreshLayout.footerView.getLayoutParams().height - finallySpinner);

        } else {

            animationHelper.controller.refreshLayout.footerView.setTranslationY(0);
            animationHelper.controller.refreshLayout.footerView.getLayoutParams().height = (int) Math.abs(finallySpinner);
            animationHelper.controller.refreshLayout.footerView.requestLayout();

            ((BallPulseView) animationHelper.controller.refreshLayout.footerView).startAnim();
        }


    }


//------------------------------------------------------------------------------------------------------------


//------------------------------------------------------- Helper / Value Utils -------------------------------------------------------

    /**
     * <h3>取消长按</h3>
     * <p>
     * 取消长按意图 事件传递
     */
    public void cancelPress() {
        // Uses the last move event; before any move it has nothing to copy and returns.
        final MotionEvent eclipse = this.lastEvent;
        if (eclipse == null) return;
        // By the MotionEvent contract, ACTION_CANCEL makes the child drop its pressed state; this
        // one keeps the down time and position, with its event time moved past the long-press
        // timeout.
        final MotionEvent cancel = MotionEvent.obtain(eclipse.getDownTime(), eclipse.getEventTime() + ViewConfiguration.getLongPressTimeout(), MotionEvent.ACTION_CANCEL, eclipse.getX(), eclipse.getY(), eclipse.getMetaState());
        coordinator.handleTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * <h3>抬起</h3>
     * 处理手指抬起时的状态
     */
    @Override
    public void onUp(MotionEvent event, boolean cancel) {
        FlingScroller animationHelper = coordinator.animationHelper;


        // A header release that is not cancelled starts refresh if refresh is enabled, not
        // pureScroll and the offset is at least (int) headHeight - touchSlop, so 176 for 200 and
        // 24; otherwise resetHeader animates it back.
        if (!cancel & headerPending) {

                if (animationHelper.controller.refreshLayout.enableRefresh && !animationHelper.controller.refreshLayout.pureScroll && animationHelper.getHeaderOffset() >= (int) animationHelper.controller.refreshLayout.headHeight - animationHelper.controller.refreshLayout.touchSlop) {
                    animationHelper.startRefresh();


                }else{
                    animationHelper.resetHeader(false);
                }


        }
        if (!cancel & footerPending) {

            // The footer uses bottomHeight the same way, and otherwise animates its offset back to
            // 0.
            if (animationHelper.controller.refreshLayout.enableLoadMore && !animationHelper.controller.refreshLayout.pureScroll && animationHelper.getFooterOffset() >= (int) animationHelper.controller.refreshLayout.bottomHeight - animationHelper.controller.refreshLayout.touchSlop) {
                animationHelper.startLoadMore();

            }else{
                FlingScroller.animateReset(animationHelper.getFooterOffset(), 0, new AnimatorUpdateDispatcher(8, animationHelper), new ScrollCallback(animationHelper, false, 1));
            }


        }
        // Both flags clear on every call, cancels included, so a pending release never carries
        // into the next gesture.
        headerPending = false;
        footerPending = false;
    }

}
