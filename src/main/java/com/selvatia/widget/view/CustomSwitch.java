/*
 * Draws a pill-shaped on/off switch: a rounded track colored by the checked state and a round
 * thumb at thumbX. A click, when touch is enabled, flips the state, notifies the listener and
 * animates the thumb to the other end with a ValueAnimator, while setChecked jumps it there
 * without notifying. onSizeChanged sizes the thumb from the height and places it for the current
 * state, so thumb geometry holds real values only after the first layout.
 */
package com.selvatia.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selvatia.widget.R;

import app.floats.FloatAnimatorUpdater;
import app.widget.anim2.SwitchAnimatorListener;

public class CustomSwitch extends View{
    public int backColorOn;
    public int backColorOff;
    public int thumbColor;
    public Paint paint;
    public RectF trackRect;
    public float thumbRadius;
    public boolean checked = false;
    public boolean touchEnabled;
    public float thumbX = 0f;
    public boolean animating = false;
    public CheckedChangeListener checkedListener;

    public CustomSwitch(final Context context){this(context,null);}

    public CustomSwitch(final Context context,final AttributeSet attrs){this(context,attrs,0);}

    public CustomSwitch(final Context context,final AttributeSet attrs,final int defStyle){
        super(context,attrs,defStyle,0);

        // Touch defaults to on and stays on if the attributes cannot be read.
        touchEnabled = true;
        TypedArray a = null;
        try{
            a = context.obtainStyledAttributes(attrs,R.styleable.CustomSwitch,defStyle,0);
            backColorOn = a.getColor(R.styleable.CustomSwitch_back_on, Color.BLACK);
            backColorOff = a.getColor(R.styleable.CustomSwitch_back_off, Color.GRAY);
            thumbColor = a.getColor(R.styleable.CustomSwitch_thumb_color, Color.WHITE);
            touchEnabled = a.getBoolean(R.styleable.CustomSwitch_is_touch, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        trackRect = new RectF();

        // The click listener is attached only at construction, so is_touch is read once.
        if(touchEnabled){
            setOnClickListener(v -> toggle());
        }
    }

    // 切换状态
    public final void toggle() {
        // While animating is set, taps are ignored and the state does not change.
        if(animating) return;
        checked = !checked;

        // The listener hears the new state before the thumb starts moving.
        if(checkedListener != null){
            checkedListener.onCheckedChanged(checked);
        }

        // Thumb centers sit half a height in from each end: height 40 gives radius 12 and offBallX
        // (40 - 24) / 2 + 12 = 20, and width 80 gives onBallX 60.
        final float offBallX = (getHeight() - thumbRadius * 2) / 2 + thumbRadius;
        final float onBallX = getWidth() - offBallX;
        final float targetX;
        if(checked){
            targetX = onBallX;
        }
        else {
            targetX = offBallX;
        }

        // No animator runs if the thumb already sits at the target.
        if(thumbX != targetX){
            final ValueAnimator animator = ValueAnimator.ofFloat(thumbX, targetX);
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new FloatAnimatorUpdater(8, this));
            animator.addListener(new SwitchAnimatorListener(this));
            animator.start();
        }
    }

    @Override
    public final void onDraw(final Canvas canvas){
        super.onDraw(canvas);

        // Draw background
        trackRect.set(0.0f, 0.0f, getWidth(), getHeight());
        // The track color switches at once; only the thumb is animated.
        paint.setColor(checked ? backColorOn : backColorOff);
        canvas.drawRoundRect(trackRect, getHeight(), getHeight(), paint);

        // Draw thumb
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, (float) getHeight() / 2, thumbRadius, paint);
    }

    @Override
    public final void onSizeChanged(final int w,final int h,final int oldw,final int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        // Thumb diameter is 60% of the height.
        thumbRadius = getHeight() * 0.6f / 2;
        final float onBallX = getWidth() - ((getHeight() - thumbRadius * 2) / 2 + thumbRadius);
        final float offBallX = (getHeight() - thumbRadius * 2) / 2 + thumbRadius;
        thumbX = checked ? onBallX : offBallX;
    }

    public void setChecked(final boolean checked){
        // Returns early when nothing changes and, unlike toggle, neither calls the listener nor
        // animates.
        if(this.checked == checked) return;
        this.checked = checked;

        final float offBallX = (getHeight() - thumbRadius * 2) / 2 + thumbRadius;
        final float onBallX = getWidth() - offBallX;

        thumbX = this.checked ? onBallX : offBallX;

        invalidate();
    }

    public void setOnCheckedChangeListener(final CheckedChangeListener listener){
        this.checkedListener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
