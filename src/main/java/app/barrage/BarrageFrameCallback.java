/*
 * Advances the scrolling barrage items of a BarrageContainer by one display frame. Each frame
 * places at most one pending item, moves every shown item left by elapsed time times its speed,
 * and drops items once they are fully off the left edge. It then redraws and either posts the
 * container's frame callback again or dismisses the "barrage" float window once nothing is shown
 * or pending. The container's pending, shown and placed lists are the state shared with it, and
 * lastFrameTime carries the previous frame's time between calls.
 */
package app.barrage;

import android.os.SystemClock;
import android.view.Choreographer;

import app.prefs.DeviceInfo;

import com.selvatia.core.bean.bo.BarrageBo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.barrage.BarrageContainer;

import java.util.ArrayList;
import java.util.Collections;

public final class BarrageFrameCallback implements Choreographer.FrameCallback {
    public long lastFrameTime;
    public final BarrageContainer container;

    public BarrageFrameCallback(BarrageContainer container) {
        this.container = container;
        // Uptime in milliseconds is converted to nanoseconds so the first frame's delta is in the
        // same unit as frameTimeNanos.
        this.lastFrameTime = SystemClock.uptimeMillis() * 1000000L;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        BarrageContainer target = this.container;
        try {
            // The delta is in nanoseconds and drives how far each item moves in this frame.
            long deltaTimeNanos = frameTimeNanos - lastFrameTime;
            lastFrameTime = frameTimeNanos;

            // Placed items are reordered with the container's lock object, which serves as the
            // Comparator, before any new item is laid out against them.
            Collections.sort(target.placedBarrages, target.lock);

            // The size is re-read on each pass because an item can be removed from the pending
            // list inside the loop.
            for (int i = 0; ; i++) {
                if (i >= target.pendingBarrages.size()) {
                    break;
                }

                ArrayList<BarrageBo> barrages = target.barrages;
                ArrayList<BarrageBo> placedBarrages = target.placedBarrages;

                // adjust an barrageBo to make sure an barrageBo can be shown
                BarrageBo barrageBo = target.pendingBarrages.get(i);
                // A null entry is logged and skipped but stays in the pending list, so it is met
                // again on later frames.
                if (barrageBo == null) {
                    DeviceInfo.logWarn("barrageBo is null");
                    continue;
                }

                // The layout call sets top, and a negative top means no room this frame, so the
                // item stays pending and the next one is tried.
                if (barrageBo.isRandom) {
                    BarrageContainer.layoutRandomTop(target, barrageBo);
                } else {
                    BarrageContainer.layoutTop(target, barrageBo);
                }

                if (barrageBo.top >= 0) {
                    barrageBo.bottom = barrageBo.top + barrageBo.height;
                    barrageBo.startTime = SystemClock.uptimeMillis();
                    // Travel time in milliseconds is the distance across the screen plus the
                    // item's own width, divided by speed/10 pixels per millisecond: screenWidth
                    // 1080, width 120, speed 12 gives 1200 / 12 * 10 = 1000 ms.
                    barrageBo.endTime = barrageBo.startTime + (int) (((target.screenWidth + barrageBo.width) / barrageBo.speed) * 10.0f);

                    // The break right after this removal is what keeps the loop from reading a
                    // shifted index, and it limits placement to one item per frame.
                    target.pendingBarrages.remove(i);
                    barrages.add(barrageBo);
                    placedBarrages.add(barrageBo);
                    // 每帧最多放入一条弹幕
                    break;
                }
            }

            // 移动显示中的弹幕，完全移出左侧后移除
            for (int i = 0; i < target.barrages.size(); i++) {
                BarrageBo barrage = target.barrages.get(i);

                // Movement is elapsed milliseconds times speed / 10: a 16,666,667 ns frame at
                // speed 12 moves the item 16.67 * 1.2 = 20 pixels left.
                float newX = barrage.x - (deltaTimeNanos / 1000000f) * barrage.speed / 10.0f;
                barrage.x = newX;

                if (barrage.x + barrage.width < 0) {
                    // The item is removed from both lists, and the index is stepped back so the
                    // element that shifts into this slot is not skipped.
                    target.barrages.remove(barrage);
                    target.placedBarrages.remove(barrage);
                    i--;
                }
            }

            // Redraw happens every frame, including the last one before dismissal, so removed
            // items disappear from the view.
            target.invalidate();

            // 没有弹幕时关闭浮窗，否则继续下一帧
            if (target.barrages.isEmpty() && target.pendingBarrages.isEmpty()) {
                // Dismissing the window ends the loop, because no further frame is posted.
                FloatManager.INSTANCE.dismissOnUi("barrage");
            } else {
                // Posting again keeps the animation running; each callback covers only one frame.
                Choreographer.getInstance().postFrameCallback(target.frameCallback);
            }
        } catch (Exception e) {
            // An exception is reported and no next frame is posted, so movement stops until
            // something posts the callback again.
            DeviceInfo.reportError("BarrageContainer doFrame", e, false, false);
        }
    }
}
