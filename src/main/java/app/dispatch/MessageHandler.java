package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.selvatia.core.CoreManager;
import com.selvatia.core.b.AccessService;
import com.selvatia.core.helper.AccessHelper;
import com.selvatia.core.helper.NotifyHelper;
import com.selvatia.widget.refresh.CustomRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.refresh.PullStateController;
import app.refresh.PullStateRunnable;
import app.refresh.touch.FlingCallback;
import app.refresh.touch.FlingScroller;
import app.refresh.touch.TouchTracker;

import app.image.AppUtils;

import app.event.AccessEventWrapper;

/**
 * Handler，用于在消息处理中执行目标对象的相关方法。
 *
 * 此类的设计目的是将消息处理逻辑与目标对象分离，提高代码的复用性和可维护性。
 */
public final class MessageHandler extends Handler {

    /**
     * 消息处理的具体类型。
     *
     * 该值用于在 handleMessage 方法中决定执行哪种具体逻辑，
     * 通过与 switch 分支对应以实现不同消息类型的处理。
     */
    public final int kind;

    /**
     * 保存消息处理函数中实际执行逻辑的目标对象。
     *
     * 该目标对象持有执行具体方法所需的上下文和数据，
     * 消息处理中的分发逻辑依赖于其类型或内容来决定具体的执行路径。
     * 通常与消息处理的类型字段共同决定执行的逻辑分支。
     */
    public final Object target;

    /**
     * 构造函数，初始化 MessageHandler。
     * @param target 要执行方法的目标对象
     * @param looper 用于消息队列的 Looper 对象
     */
    public MessageHandler(final Object target, final Looper looper, final int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * 处理接收到的消息并执行目标对象上的相关方法。
     *
     * @param root 包含消息类型（what）的消息对象。
     */
    @Override
    public final void handleMessage(final Message root) {

        // kind fixes how target is cast: 0 AccessService, 1 NotifyHelper, 2 TouchTracker, anything
        // else (3 from the GIF constructor) a WeakReference. If kind and target do not match, a
        // ClassCastException is thrown.
        switch(this.kind) {
            case 0: {
                super.handleMessage(root);
                //处理辅助功能事件
                final long now = System.currentTimeMillis();
                if (root.what == 1) {
                    final AccessService service = (AccessService) this.target;
                    // The event is posted and scheduleCheck is called only when at least 200 ms
                    // have passed since lastEventTime. Otherwise this message does nothing.
                    if (now - service.lastEventTime >= 200) {
                        CoreManager.INSTANCE.postEvent(new AccessEventWrapper(service.lastEventText, true));
                        service.scheduleCheck();
                    }
                } else if (root.what == 2) {
                    AccessHelper.INSTANCE.queryNode();
                    // The second event, with flag false, is posted only when queryNode took 50 ms
                    // or more, measured from now.
                    if (System.currentTimeMillis() - now >= 50) {
                        CoreManager.INSTANCE.postEvent(new AccessEventWrapper(((AccessService) this.target).lastEventText, false));
                    }
                }
            } break;

            case 1: {
                //处理消息通知
                if(root.what == 1) {
                    final NotifyHelper helper = (NotifyHelper) this.target;
                    helper.loopNotifyQueue();
                }
            } break;

            case 2: {
                //处理触摸事件
                final TouchTracker tracker = (TouchTracker) this.target;
                final CustomRefreshLayout refreshLayout = tracker.controller.refreshLayout;
                final int y = refreshLayout.scrollMode;

                // what 0 starts a round: counter goes to -1 and is raised to 0 below. what 1
                // continues the round. what 2 sets counter to 60 and returns, which ends the
                // polling, because a repost needs counter < 60. Other values are ignored.
                switch(root.what) {
                    case 0:
                        tracker.counter = -1;
                        break;
                    case 1:
                        break;
                    case 2:
                        tracker.counter = 60;
                        return;
                    default:
                        return;
                }

                tracker.counter++;
                final View content = refreshLayout.contentView;
                //检查是否需要快速滑动
                if(!refreshLayout.refreshing && !refreshLayout.loadingMore){
                    if(tracker.velocity >= 3000f){
                        if(AppUtils.isAtTop(y, content)) {
                            final FlingScroller scroller = tracker.controller.animationHelper;
                            final float velocity = tracker.velocity;
                            final int counter = tracker.counter;
                            // pullAnimating is set before the animation starts, so a later tick
                            // cannot start a second pull animation.
                            if (!scroller.pullAnimating) {
                                scroller.pullAnimating = true;
                                final PullStateController controller = scroller.controller;
                                controller.direction = 0;
                                // Distance is |velocity / counter / 2|, capped at maxOffset. For
                                // example, velocity 3600 with counter 6 gives 300, and duration is
                                // 300 * 0.3 + 100 = 190 ms. Distances of 50 or less use a fixed
                                // 115 ms. When counter is 0, float division gives Infinity, which
                                // becomes Integer.MAX_VALUE and then maxOffset.
                                final int distance = Math.min((int) Math.abs(velocity / counter / 2.0F),
                                        (int) controller.refreshLayout.maxOffset);
                                final int duration;
                                if (distance <= 50) {
                                    duration = 115;
                                } else {
                                    duration = (int) (distance * 0.3 + 100.0);
                                }
                                FlingScroller.startAnimation(scroller.currentOffset(), distance, duration,
                                        scroller.pullListener, new FlingCallback(scroller, distance, duration, 0));
                            }
                            // Clearing velocity and setting counter to 60 ends polling once a
                            // fling is detected, even if an animation was already running.
                            tracker.velocity = 0f;
                            tracker.counter = 60;
                        }
                    } else if(tracker.velocity <= -3000f){
                        if(AppUtils.isAtBottom(y, content)) {
                            final FlingScroller scroller = tracker.controller.animationHelper;
                            final float velocity = tracker.velocity;
                            final int counter = tracker.counter;
                            if (!scroller.backAnimating) {
                                final PullStateController controller = scroller.controller;
                                controller.direction = 1;
                                final int speed = (int) Math.abs(velocity / counter / 2.0F);
                                final CustomRefreshLayout layout = controller.refreshLayout;
                                final int distance = Math.min(speed, (int) layout.maxOffset);
                                final int duration;
                                if (distance <= 50) {
                                    duration = 115;
                                } else {
                                    duration = (int) (distance * 0.3 + 100.0);
                                }
                                // When backFlag is clear and autoLoadMore is on, a state change is
                                // posted to the layout instead of animating. backAnimating stays
                                // false on that path.
                                if (!scroller.backFlag && layout.autoLoadMore) {
                                    layout.post(new PullStateRunnable(controller, 1));
                                } else {
                                    scroller.backAnimating = true;
                                    FlingScroller.startAnimation(0, distance, duration,
                                            scroller.backListener, new FlingCallback(scroller, distance, duration, 1));
                                }
                            }
                            tracker.velocity = 0f;
                            tracker.counter = 60;
                        }
                    }
                }

                // Polls again every 10 ms until counter reaches 60, so a round is at most about 60
                // ticks.
                if(tracker.counter < 60) {
                    //继续下一轮检测
                    tracker.handler.sendEmptyMessageDelayed(1, 10);
                }
            } break;

            default: {
                //刷新GIF
                final pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) ((WeakReference) this.target).get();
                if (drawable == null) {
                    return; //对象已被回收
                }
                // Only what -1 redraws the drawable.
                if (root.what == -1) {
                    drawable.invalidateSelf();
                } else {
                    final Iterator iterator = drawable.mListeners.iterator();
                    if (iterator.hasNext()) {
                        androidx.appcompat.graphics.drawable.a_2.A(iterator.next());
                        throw null;
                    }
                }
            } break;
        }
    }

    /**
     * 构造函数，初始化 MessageHandler。
     * @param gifDrawable 要处理消息的绘制对象
     */
    public MessageHandler(final pl.droidsonroids.gif.GifDrawable gifDrawable) {
        // Uses the main looper, so invalidateSelf runs on the UI thread.
        super(Looper.getMainLooper());
        this.kind = 3;
        this.target = new WeakReference<>(gifDrawable);
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * constructed on a thread that has one.
     */
    public MessageHandler(final TouchTracker target) {
        super();
        this.kind = 2;
        this.target = target;
    }
}
