package com.selvatia.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selvatia.widget.R;
import com.selvatia.widget.refresh.Footer.BallPulseView;
import com.selvatia.widget.refresh.header.progresslayout.ProgressLayout;

import app.refresh.PullStateController;
import app.refresh.RefreshLayoutHolder;
import app.refresh.RefreshListener;
import app.refresh.touch.FlingScroller;
import app.refresh.touch.RefreshTouchHandler;
import app.refresh.touch.TouchTracker;

/**
 * Pull-to-refresh layout around one content view (its first child). Pulling the content down past
 * headHeight starts a refresh: the header (ProgressLayout) spins and the refresh listener's target
 * reloads (PullStateController.startRefreshing) until finishRefresh is called. Pulling up shows the
 * footer (BallPulseView) when load-more is enabled, and a fling into an edge bounces the content
 * when overscroll is enabled.
 * <p>
 * Attributes (tr_*): head_height, max_head_height, bottom_height, max_bottom_height,
 * overscroll_height, enable_refresh, enable_load_more, enable_overscroll, pureScrollMode_on,
 * floatRefresh, autoLoadMore, enable_keepIView.
 */
public class CustomRefreshLayout extends FrameLayout {

    // State
    public boolean refreshing;
    public boolean loadingMore;

    // Flags
    public boolean refreshDisabled;
    public boolean enableRefresh;
    public boolean enableLoadMore;
    public boolean enableOverScroll;
    public boolean floatRefresh;
    public boolean pureScroll;
    public boolean keepHeaderVisible;
    public boolean keepFooterVisible;
    /**
     * The indicator follows the finger; a new touch unlocks it unless lockHeader/lockFooter.
     */
    public boolean indicatorFollow;
    public boolean autoLoadMore;
    public boolean lockHeader;
    public boolean lockFooter;

    public final int touchSlop;
    /**
     * Slop passed to the edge checks of the overscroll tracker.
     */
    public final int scrollMode;

    // Views
    public View childView;
    public View contentView;
    public View headerView;
    public View footerView;

    // Sizes in px
    public float headHeight;
    public float maxHeadHeight;
    public float bottomHeight;
    public float maxBottomHeight;
    public float maxOffset;

    /**
     * The layout whose header and footer the controller drives: this one.
     */
    public final CustomRefreshLayout hostLayout;
    public final PullStateController stateController;
    /**
     * The header and footer animations; ProgressAnimatorListener ends a refresh through it.
     */
    public final FlingScroller animator;
    public RefreshListener refreshListener;

    private final RefreshTouchHandler touchHandler;
    private final TouchTracker touchTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private MotionEvent downEvent;

    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRefreshLayout, defStyleAttr, 0);
        try {
            maxHeadHeight = a.getDimension(R.styleable.CustomRefreshLayout_tr_max_head_height, 120.0F * density);
            headHeight = a.getDimension(R.styleable.CustomRefreshLayout_tr_head_height, 80.0F * density);
            maxBottomHeight = a.getDimension(R.styleable.CustomRefreshLayout_tr_max_bottom_height, 120.0F * density);
            bottomHeight = a.getDimension(R.styleable.CustomRefreshLayout_tr_bottom_height, 60.0F * density);
            maxOffset = a.getDimension(R.styleable.CustomRefreshLayout_tr_overscroll_height, 60.0F * density);
            enableRefresh = a.getBoolean(R.styleable.CustomRefreshLayout_tr_enable_refresh, true);
            // No screen of the app loads more, so load-more is off unless the layout asks for it.
            enableLoadMore = a.getBoolean(R.styleable.CustomRefreshLayout_tr_enable_load_more, false);
            enableOverScroll = a.getBoolean(R.styleable.CustomRefreshLayout_tr_enable_overscroll, true);
            pureScroll = a.getBoolean(R.styleable.CustomRefreshLayout_tr_pureScrollMode_on, false);
            floatRefresh = a.getBoolean(R.styleable.CustomRefreshLayout_tr_floatRefresh, false);
            autoLoadMore = a.getBoolean(R.styleable.CustomRefreshLayout_tr_autoLoadMore, false);
            indicatorFollow = a.getBoolean(R.styleable.CustomRefreshLayout_tr_enable_keepIView, true);
        } finally {
            a.recycle();
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scrollMode = touchSlop;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        hostLayout = this;
        stateController = new PullStateController(this);
        animator = stateController.animationHelper;
        touchHandler = new RefreshTouchHandler(stateController);
        touchTracker = new TouchTracker(stateController);

        ProgressLayout header = new ProgressLayout(context);
        header.setVisibility(View.GONE);
        headerView = header;
        BallPulseView footer = new BallPulseView(context);
        footer.setVisibility(View.GONE);
        footerView = footer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        childView = getChildAt(0);
        contentView = childView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        // The header is drawn over the content.
        headerView.bringToFront();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Ends a running refresh: the header's finish animation, then the header moves back.
     */
    public void finishRefresh() {
        if (refreshing) {
            ((ProgressLayout) headerView).onFinish(new RefreshLayoutHolder(this));
        }
    }

    /**
     * Plain ViewGroup dispatch, for the touch handler to pass events on to the content.
     */
    public static boolean superDispatchTouchEvent(CustomRefreshLayout layout, MotionEvent event) {
        return layout.dispatchToChildren(event);
    }

    private boolean dispatchToChildren(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = touchHandler.dispatchTouchEvent(ev);
        detectFling(ev);
        return consumed;
    }

    /**
     * Measures the finger's speed; on release reports a fling (to the touch handler and, for the
     * overscroll bounce, to the tracker) and then the release itself.
     */
    private void detectFling(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                touchTracker.handler.sendEmptyMessage(2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float vx = velocityTracker.getXVelocity();
                float vy = velocityTracker.getYVelocity();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(vy) > minFlingVelocity || Math.abs(vx) > minFlingVelocity)) {
                    touchHandler.onFling(downEvent, ev, vx, vy, vx, vy);
                    if (enableOverScroll && !refreshing && !loadingMore) {
                        touchTracker.velocity = vy;
                        touchTracker.handler.removeMessages(1);
                        touchTracker.handler.sendEmptyMessage(0);
                    }
                }
                touchHandler.onUp(ev, false);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            }
            default:
                break;
        }
    }
}
