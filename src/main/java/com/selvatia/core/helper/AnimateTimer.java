package com.selvatia.core.helper;

import android.animation.ValueAnimator;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.image.AppUtils;

import com.airbnb.lottie.AnimatorUpdateDispatcher;
import com.selvatia.core.bean.wo.AnimateWo;

import java.util.Timer;

/**
 * 浮窗动画的定时控制
 */
public final class AnimateTimer {
    public final ActionCallback listener;
    public final ResultConsumer consumer;
    public Timer timer;
    public ValueAnimator animator;
    public int lastHash;
    public final float endValue;
    public final float startValue;
    public int runCount;

    public AnimateTimer(float startValue, float endValue, ActionCallback runnable, ResultConsumer consumer) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.listener = runnable;
        this.consumer = consumer;
    }

    public final void startAnimator(int repeatCount, AnimateWo wo) {
        animator = ValueAnimator.ofFloat(startValue, endValue);
        // The animation always lasts 100 ms longer than wo.d.
        animator.setDuration(wo.d + 100L);
        animator.setInterpolator(AppUtils.getInterpolator(wo.it));
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(6, this));
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (animator != null) animator.cancel();
        timer = null;
        animator = null;
        lastHash = 0;
    }

    public final void start(AnimateWo wo) {
        int hashCode = wo.hashCode();
        // stop() clears lastHash, so an equal config is applied again after stop().
        if (hashCode == lastHash) {
            return;
        }
        lastHash = hashCode;
        if (wo.at == 0) { // 关闭动画
            stop();
            return;
        }
        if (timer != null) timer.cancel();
        if (animator != null) animator.cancel();
        runCount = 0;

        int maxCount = wo.gl;
        if (maxCount <= 0) {
            // A wo.gl of zero or less means the timer ticks are unbounded.
            maxCount = Integer.MAX_VALUE; // 设置为此值，表示永远循环
        }

        int repeatCount = wo.gc;
        // 没有设置次数时，动画无限重复，直接启动
        if (repeatCount <= 0) {
            // A repeat count of -1 is ValueAnimator.INFINITE.
            startAnimator(-1, wo);
            animator.start();
        } else {
            // 动画执行的次数 = setRepeatCount 的数值 + 1
            repeatCount -= 1;
            repeatCount = Math.max(repeatCount, 0);
            startAnimator(repeatCount, wo);
            int loopCount = repeatCount + 1;
            timer = new Timer();
            // The period is the plays times wo.d plus wo.gd seconds. With gc=3, d=1000 and gd=2,
            // that gives 3 plays and a 5000 ms period, first tick at 0.
            timer.schedule(new FloatTimerTask(this, maxCount), 0, (long) loopCount * wo.d + wo.gd * 1000L);
        }
    }
}
