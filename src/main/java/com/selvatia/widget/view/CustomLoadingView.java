package com.selvatia.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.selvatia.widget.R;

import app.prefs.DeviceInfo;
import app.widget.animation.LoadingAnimationListener;

/**
 * Draws an arc whose head and tail chase each other while the whole view rotates. SweepAnimation
 * advances the state fields, and hiding the view zeroes them.
 */
public class CustomLoadingView extends View {
    public SweepAnimation animation;
    public Paint paint;
    public float arcWidth;
    public int arcColor;
    public float maxProgress;
    public int duration;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final TailInterpolator tailInterpolator = new TailInterpolator();
    public final HeadInterpolator headInterpolator = new HeadInterpolator();
    public float arcStart = 0f;
    public float arcEnd = 0f;
    public float arcOffset = 0f;
    public float startAnimation = 0f;
    public float endAnimation = 0f;
    public float offsetAnimation = 0f;
    public float rotationAngle;
    public float cycleCount = 0f;

    public CustomLoadingView(final Context context){this(context,null);}

    public CustomLoadingView(final Context context,final AttributeSet attrs){this(context,attrs,0);}

    public CustomLoadingView(final Context context,final AttributeSet attrs,final int defStyle){
        // The style resource is 0, so only the attributes and the theme's defStyle supply values.
        super(context,attrs,defStyle,0);

        TypedArray a = null;
        try{
            a = context.obtainStyledAttributes(attrs,R.styleable.CustomLoadingView,defStyle,0);
            arcWidth = a.getDimension(R.styleable.CustomLoadingView_arc_width,DeviceInfo.dpToPx(5.0F));
            arcColor = a.getColor(R.styleable.CustomLoadingView_arc_color,Color.BLACK);
            maxProgress = a.getFloat(R.styleable.CustomLoadingView_arc_max_progress,0.8f);
            duration = a.getColor(R.styleable.CustomLoadingView_arc_duration,1333);
        }
        catch(final Exception e){
            e.printStackTrace();
            e.getMessage();
        }
        finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            if(a != null) a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setColor(arcColor);

        animation = new SweepAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(duration);
        animation.setAnimationListener(new LoadingAnimationListener(this));

        // The constructor does not go through setVisibility, so a view that is inflated visible
        // has to start the spinner here.
        if(getVisibility() == VISIBLE){
            // 如果View初始时是可见的，那么开始动画
            startAnimation(animation);
        }
    }

    @Override
    public final void onDraw(final Canvas canvas){
        super.onDraw(canvas);

        canvas.rotate(rotationAngle,getWidth() / 2f,getHeight() / 2f);

        // Arc positions are fractions of a turn. With start 0.1, end 0.7 and offset 0.25, the arc
        // starts at 126° and sweeps 216°.
        final float startAngle = (arcStart + arcOffset) * 360;
        final float sweepAngle = (arcEnd + arcOffset) * 360 - startAngle;
        // The oval is inset by half the stroke width so the stroke stays inside the view bounds.
        canvas.drawArc(arcWidth / 2f,arcWidth / 2f,getWidth() - arcWidth / 2f,getHeight() - arcWidth / 2f,startAngle,sweepAngle,false,paint);
    }

    @Override
    public void setVisibility(final int visibility){
        super.setVisibility(visibility);

        if(visibility == VISIBLE){
            startAnimation(animation);
        }
        else {
            // Clearing the animation and zeroing every field means the next show starts from an
            // empty, unrotated arc.
            clearAnimation();

            arcStart = 0f;
            arcEnd = 0f;
            arcOffset = 0f;
            startAnimation = 0f;
            endAnimation = 0f;
            offsetAnimation = 0f;
            rotationAngle = 0;
            cycleCount = 0f;
        }
    }

    // 后半程：0.5 之前保持 0，之后加速减速到 1
    public static final class TailInterpolator extends AccelerateDecelerateInterpolator{

        @Override
        public final float getInterpolation(final float input){
            // The tail stays still for the first half, then eases across the second. Input 0.75
            // maps to 0.5, which stays 0.5 after easing.
            final float tail;
            if(input < 0.5f) tail = 0;
            else tail = (input - 0.5f) * 2;

            return super.getInterpolation(tail);
        }
    }

    // 前半程：在 0.5 之前完成，之后保持 1
    public static final class HeadInterpolator extends AccelerateDecelerateInterpolator{

        @Override
        public final float getInterpolation(final float input){
            // The head eases across the first half, then holds at 1. Input 0.25 maps to 0.5.
            final float head;
            if(input > 0.5f) head = 1;
            else head = input * 2;

            return super.getInterpolation(head);
        }
    }

    public final class SweepAnimation extends Animation{

        @Override
        public final void applyTransformation(final float interpolatedTime,final Transformation t){
            final float arcAngle = (float)Math.toRadians(arcWidth / ((getWidth() - arcWidth) / 2f * (Math.PI * 2)));

            // The head reaches maxProgress minus arcAngle by mid-cycle, and the tail then closes
            // toward maxProgress. The arc therefore grows, then shrinks, on top of this cycle's
            // base values.
            arcEnd = endAnimation + (maxProgress - arcAngle) * headInterpolator.getInterpolation(interpolatedTime);
            arcStart = startAnimation + maxProgress * tailInterpolator.getInterpolation(interpolatedTime);
            // Each cycle adds a quarter turn of drift.
            arcOffset = offsetAnimation + interpolatedTime * 0.25f;
            // cycleCount / 5 * 720 is 144° per count, the same as one cycle adds. The rotation
            // continues without a jump when cycleCount rises by one per repeat.
            rotationAngle = (interpolatedTime * 144) + cycleCount / 5 * 720;

            invalidate();
        }
    }
}
