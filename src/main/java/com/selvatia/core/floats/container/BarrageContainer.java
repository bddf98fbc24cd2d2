/*
 * Shows a scrolling barrage overlay as a floating view. addBarrage turns each BarrageFo into a
 * pre-rendered, scaled bitmap with a speed and parks it in pendingBarrages with top = -1. An
 * infinite ValueAnimator posts BarrageUpdateTask to the UI thread on every update. Each run places
 * at most one pending barrage in a vertical slot, adds it to activeBarrages and onScreenBarrages,
 * moves every active barrage left by its speed, drops those past the left edge and redraws. When
 * nothing is active or pending, the task asks FloatManager to dismiss the "barrage" view, and
 * detaching stops the animator and clears all three lists.
 */
package com.selvatia.core.floats.container;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import display.ScreenSize;

import com.selvatia.base.utils.DeviceUtils;
import com.selvatia.base.utils.ListUtils;
import com.selvatia.core.bean.bo.BarrageBo;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import floatview.FloatTouchListener;
import floatview.FloatView;

import barrage.BarrageComparator;
import barrage.BarrageRenderer;

public class BarrageContainer extends View implements FloatView {

    /**
     * Barrages that onDraw paints and the update task moves each tick.
     */
    public final ArrayList<BarrageBo> activeBarrages = new ArrayList<>();
    /**
     * Holds the same entries as activeBarrages, since both lists gain and lose entries together.
     * It is sorted before each placement pass and used only for overlap and catch-up checks.
     */
    public final ArrayList<BarrageBo> onScreenBarrages = new ArrayList<>();
    /**
     * Barrages still waiting for a slot. An entry stays here across ticks until a placement
     * attempt succeeds.
     */
    public final ArrayList<BarrageBo> pendingBarrages = new ArrayList<>();
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator;
    public final BarrageComparator comparator = new BarrageComparator();
    /**
     * One shared Runnable instance, posted once per animator update.
     */
    public final BarrageUpdateTask updateTask = new BarrageUpdateTask();

    /**
     * topOffset is where the container starts on screen, and all barrage tops are measured from
     * it. containerHeight bounds where a barrage may be placed, and screenWidth is both the spawn
     * x and the right edge used in timing checks.
     */
    public int topOffset, screenWidth, containerHeight;

    public BarrageContainer(Context context) {
        super(context);

        if (DeviceUtils.isLandscape()) {
            topOffset = (int) ScreenSize.getLandscapeTop();
            screenWidth = DeviceUtils.getScreenWidth();
            containerHeight = (int) (ScreenSize.getLandscapeBottom() - topOffset);
        } else {
            topOffset = (int) ScreenSize.getPortraitTop();
            screenWidth = DeviceUtils.getScreenWidth();
            containerHeight = (int) (ScreenSize.getPortraitBottom() - topOffset);
        }
        // The 0..100 values are unused and only serve as a repeating clock. Each update posts one
        // tick, so speed means pixels moved per tick.
        this.animator = ValueAnimator.ofInt(0, 100);
        this.animator.setDuration(1000);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(animation -> post(updateTask));
    }

    @Override
    public final void bindFloat(FloatFo fo) {
        // 什么也不做
    }

    /**
     * 增加弹幕
     */
    @Override
    public final void addBarrage(@Nullable Serializable barrage) {
        // Null or non-BarrageFo input is silently dropped.
        if (barrage == null) return;
        if (!(barrage instanceof BarrageFo)) return;
        BarrageFo fo = (BarrageFo) barrage;
        BarrageRenderer renderer = new BarrageRenderer();
        Int2Wo parseWo = renderer.measure(fo);
        BarrageBo barrageBo = new BarrageBo();
        // 速度
        int speedValue;
        // Random mode picks a speed in [min, max) from msd and mas. The equal case is handled
        // separately because nextInt(0) would throw.
        if (!fo.rh) {
            speedValue = fo.spd;
        } else if (fo.msd == fo.mas) {
            speedValue = fo.msd;
        } else {
            int min = Math.min(fo.msd, fo.mas);
            int max = Math.max(fo.msd, fo.mas);
            // [min,max)
            speedValue = random.nextInt(max - min) + min;
        }
        // Maps the raw value to pixels per tick, e.g. 50 gives 50/100*12+0.5 = 6.5.
        barrageBo.speed = (speedValue / 100F) * 12 + 0.5F;
        // 从屏幕右侧开始
        barrageBo.x = screenWidth;
        // 尺寸大小
        int scaleValue;
        if (fo.sc1 == fo.sc2) {
            scaleValue = fo.sc1;
        } else {
            int min = Math.min(fo.sc1, fo.sc2);
            int max = Math.max(fo.sc1, fo.sc2);
            // [min,max)
            scaleValue = random.nextInt(max - min) + min;
        }
        // Converts the value to a scale factor limited to 0.5..1.5, e.g. sc1=80 and sc2=200 draw
        // from [80,200), and a draw of 170 is capped at 1.5.
        float scale = scaleValue / 100F;
        if (scale > 1.5) {
            scale = 1.5F;
        } else {
            scale = Math.max(scale, 0.5F);
        }
        barrageBo.width = (int) (parseWo.a * scale);
        barrageBo.height = (int) (parseWo.b * scale);
        // 制作视图缓存
        float bitmapWidth = renderer.contentWidth + renderer.style.hm * 2;
        float bitmapHeight = renderer.contentHeight + renderer.style.hm * 2;
        Bitmap bitmap = Bitmap.createBitmap(
                (int) (bitmapWidth * scale),
                (int) (bitmapHeight * scale),
                Bitmap.Config.ARGB_8888
        );
        final Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.scale(scale, scale);
        renderer.draw(bitmapCanvas);
        barrageBo.bitmap = bitmap;

        // top设置为-1，是一种标记，在BarrageUpdateTask中有用到
        barrageBo.top = -1;
        barrageBo.isRandom = fo.rh;

        // 将弹幕对象加入待处理队列
        pendingBarrages.add(barrageBo);
    }

    /**
     * 可以动画
     *
     * @return 是/否
     */
    @Override
    public final boolean canAnimate() {
        return true;
    }

    /**
     * 设置悬浮控制监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setVelveVioListener(FloatTouchListener listener) {
        // 什么都不做
    }

    /**
     * 视图关联活动生命周期
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting the animator is what begins placement and movement ticks.
        this.animator.start();
    }

    /**
     * 视图剥离活动生命周期
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops new ticks from being posted, and clearing the lists drops the cached
        // bitmaps' references.
        this.animator.cancel();
        this.activeBarrages.clear();
        this.onScreenBarrages.clear();
        this.pendingBarrages.clear();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Shifts the canvas so a barrage's container-relative top lands below topOffset.
        canvas.translate(0, topOffset);
        for (BarrageBo barrage : activeBarrages) {
            canvas.drawBitmap(barrage.bitmap, barrage.x, barrage.top, paint);
        }
    }

    /**
     * 弹幕更新任务
     */
    private class BarrageUpdateTask implements Runnable {

        /**
         * Sorts onScreenBarrages with the comparator, places at most one pending barrage, then
         * advances every active one and redraws.
         */
        @Override
        public void run() {
            // 对屏幕上的弹幕排序
            Collections.sort(onScreenBarrages, comparator);
            // 将待处理弹幕--->放入队列中
            int index = 0;
            // index advances only when the current entry can't be placed, because a success
            // removes it and ends the loop.
            while (index < pendingBarrages.size()) {
                BarrageBo tmpBo = pendingBarrages.get(index);
                if (tmpBo.isRandom) {
                    boolean generated = false;
                    // Every random draw here uses nextInt(containerHeight - height), which needs
                    // the container to be taller than the barrage.
                    if (ListUtils.isEmpty(onScreenBarrages)) {
                        // 屏幕上没有弹幕
                        tmpBo.top = random.nextInt(containerHeight - tmpBo.height);
                    } else {
                        // 屏幕上已经有弹幕
                        // 随机生成10次----看生成的弹幕是否和屏幕上的弹幕重合
                        for (int i = 0; i < 10; i++) {
                            // 生成的坐标点
                            float tempTop = random.nextInt(containerHeight - tmpBo.height);
                            // 是否发生覆盖
                            boolean isConverged = false;
                            // Each of up to 10 random tops is checked against every on-screen
                            // barrage, and the first one with no conflict is kept.
                            int index2 = 0;
                            // 新弹幕不可以与屏幕上的弹幕重叠
                            while (index2 < onScreenBarrages.size()) {
                                BarrageBo onScreenBarrage = onScreenBarrages.get(index2);
                                // 判断生成的坐标是否处于弹幕所占用的纵向区域内
                                if (tempTop + tmpBo.height < onScreenBarrage.top || tempTop > onScreenBarrage.bottom) {
                                    index2++;
                                    continue;
                                }
                                // 屏幕上的弹幕还没有完全进入屏幕
                                if ((int) (screenWidth - (onScreenBarrage.x + onScreenBarrage.width)) <= 0) {
                                    isConverged = true;
                                    break;
                                }
                                // Compares the ticks until the old barrage's right edge reaches 0
                                // with the ticks the new one needs to cross. For example,
                                // x+width=600 at speed 6.5 gives 923, and a width of 200 at speed
                                // 12.5 on a 1080 screen gives 1024, so no catch-up.
                                int tempTime1 = (int) ((onScreenBarrage.x + onScreenBarrage.width) / onScreenBarrage.speed * 10);
                                int tempTime2 = (int) ((screenWidth + tmpBo.width) / tmpBo.speed * 10);
                                // 新弹幕会追上屏幕上的弹幕
                                if (tempTime2 < tempTime1) {
                                    isConverged = true;
                                    break;
                                }
                                index2++;
                            }
                            if (!isConverged) {
                                generated = true;
                                tmpBo.top = tempTop;
                                // 不重叠之后，跳出
                                break;
                            }
                        }
                        // After 10 failed tries the barrage stays pending and is retried on the
                        // next tick.
                        if (!generated) {
                            tmpBo.top = -1;
                        }
                    }
                } else {
                    if (ListUtils.isEmpty(onScreenBarrages)) {
                        // 屏幕上没有弹幕
                        tmpBo.top = 0;
                    } else {
                        // 当前可以放置的纵坐标
                        float tmpRowFinalY = -1f;
                        // 上一条检查过的弹幕结束的位置
                        float lastendX = 0f;
                        // Walks the sorted barrages and pushes the candidate top (tmpRowFinalY)
                        // down to each blocking barrage's bottom, stopping at the first gap tall
                        // enough. A result of -1 means no row was found.
                        for (int i = 0; i < onScreenBarrages.size(); i++) {
                            // 屏幕上的弹幕
                            BarrageBo onScreenBo = onScreenBarrages.get(i);
                            // 跳过与前一条弹幕并列的弹幕
                            if ((i - 1) >= 0 && onScreenBarrages.get(i - 1).x > (onScreenBo.x + onScreenBo.width)) {
                                continue;
                            }
                            // 跳过与后一条弹幕并列的弹幕
                            if ((i + 1) < onScreenBarrages.size() && onScreenBarrages.get(i + 1).x > (onScreenBo.x + onScreenBo.width)) {
                                continue;
                            }
                            float onScreenEndX = onScreenBo.x + onScreenBo.width;
                            // A barrage still entering blocks its band, so the candidate moves
                            // below it.
                            if ((int) (screenWidth - onScreenEndX) <= 0) {
                                // 还没有完全进入屏幕，这一行不可用
                                tmpRowFinalY = onScreenBo.bottom;
                            } else {
                                // 屏幕上弹幕离开屏幕的时间
                                int onScreenTimer = (int) (onScreenEndX / onScreenBo.speed * 10);
                                // 预加入的弹幕穿过屏幕的时间
                                int tempPreJoinTimer = (int) ((screenWidth + tmpBo.width) / tmpBo.speed * 10);
                                // 预加入的弹幕不会追上屏幕上的弹幕
                                if (tempPreJoinTimer >= onScreenTimer) {
                                    // No earlier barrage has blocked, so the top row is used.
                                    if (tmpRowFinalY < 0) {
                                        // 第一行可用
                                        tmpRowFinalY = 0;
                                        break;
                                    }
                                    // Overlaps horizontally with the previously checked barrage.
                                    // The candidate is accepted only if it ends above this
                                    // barrage's bottom.
                                    if (onScreenBo.x <= lastendX) {
                                        if ((tmpRowFinalY + tmpBo.height) <= onScreenBo.bottom) {
                                            break;
                                        }
                                        // This continue skips the lastendX update below.
                                        continue;
                                    }
                                    if ((tmpRowFinalY + tmpBo.height) <= onScreenBo.top) {
                                        // 放得下，使用最先找到的位置
                                        break;
                                    }
                                    tmpRowFinalY = onScreenBo.bottom;
                                } else {
                                    // 会追上，这一行不可用
                                    tmpRowFinalY = onScreenBo.bottom;
                                }
                            }
                            lastendX = onScreenEndX;
                        }
                        if (tmpRowFinalY >= 0) {
                            tmpBo.top = tmpRowFinalY;
                        }
                        // 超出容器底部，不生成弹幕
                        if ((tmpBo.top + tmpBo.height) >= containerHeight) {
                            // A slot reaching the container bottom is rejected, and the barrage
                            // stays pending.
                            tmpBo.top = -1;
                        }
                    }
                }
                // top大于等于0说明找到了位置
                if (tmpBo.top >= 0) {
                    // startTime and endTime use the same ticks-times-10 crossing estimate added to
                    // uptimeMillis.
                    tmpBo.bottom = tmpBo.top + tmpBo.height;
                    // 记录当前的时间
                    tmpBo.startTime = SystemClock.uptimeMillis();
                    // 当前弹幕离开屏幕的时间
                    tmpBo.endTime = tmpBo.startTime + (int) ((screenWidth + tmpBo.width) / tmpBo.speed * 10);
                    // 从待处理弹幕队列中移除
                    pendingBarrages.remove(index);
                    // 正式加入到分发队列中
                    activeBarrages.add(tmpBo);
                    // 将该弹幕加入onScreen弹幕中
                    onScreenBarrages.add(tmpBo);
                    // 每次只放入一条弹幕
                    break;
                } else {
                    // This one can't be placed yet, so the next pending barrage is tried.
                    index++;
                }
            }
            // 更新屏幕上的弹幕
            for (int i = 0; i < activeBarrages.size(); i++) {
                // Moves each barrage left by its speed and removes it once its right edge is past
                // x=0. The i-- revisits the index that the removal shifted.
                BarrageBo barrage = activeBarrages.get(i);
                barrage.x -= barrage.speed;
                // need remove
                if (barrage.x + barrage.width < 0) {
                    activeBarrages.remove(barrage);
                    onScreenBarrages.remove(barrage);
                    i--;
                }
            }
            // Triggers onDraw with the new positions.
            invalidate();
            // release
            if (activeBarrages.isEmpty() && pendingBarrages.isEmpty()) {
                // Once everything has scrolled off and nothing is pending, the overlay closes
                // itself.
                FloatManager.INSTANCE.dismissViewOnMain("barrage");
            }
        }
    }
}
