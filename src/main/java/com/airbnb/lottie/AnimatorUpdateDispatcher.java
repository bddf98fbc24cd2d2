package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.view.View;

import app.effect2.BitmapSprite;
import app.effect2.ParticleState;
import app.floatwindow.VelveVioListener;
import app.refresh.touch.FlingScroller;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.dialogs.QuickReplyDialog;
import com.selvatia.core.helper.AnimateTimer;
import com.selvatia.core.part.particle.ParticleField;

import java.util.ArrayList;

/**
 * Animator update listeners of several classes in one; kind picks the job and what target must
 * be.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 3: {
                // Slides a released float window to the edge it docks at; the place is stored
                // once it gets there.
                VelveVioListener listener = (VelveVioListener) target;
                listener.floatFo.x = (Float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    listener.applyPosition();
                } else {
                    FloatManager.INSTANCE.updateLayoutOnUi(listener.floatFo.tag, listener.floatFo);
                }
                break;
            }
            case 5: {
                // Moves the quick reply out to the right by the animated distance.
                View view = (QuickReplyDialog) target;
                view.setTranslationX((Integer) animation.getAnimatedValue());
                break;
            }
            case 6: {
                AnimateTimer timer = (AnimateTimer) target;
                if (timer.consumer != null) {
                    timer.consumer.accept(animation.getAnimatedValue());
                }
                break;
            }
            case 7: {
                // The value is the time in ms since the burst began. Sprites past their duration
                // leave the drawn list and go back to pending.
                ParticleState state = (ParticleState) target;
                ParticleField field = state.particleField;
                if (field == null) {
                    return;
                }
                long time = ((Integer) animation.getAnimatedValue()).longValue();
                ArrayList items = state.items;
                synchronized (field) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        BitmapSprite sprite = (BitmapSprite) items.get(i);
                        if (!sprite.update(time)) {
                            items.remove(i);
                            state.pending.add(sprite);
                        }
                    }
                }
                field.postInvalidate();
                break;
            }
            default: {
                // The footer shrinks with the animated offset, as in a drag without follow mode.
                FlingScroller scroller = (FlingScroller) target;
                View footer = scroller.controller.refreshLayout.footerView;
                footer.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                footer.requestLayout();
                break;
            }
        }
    }
}
