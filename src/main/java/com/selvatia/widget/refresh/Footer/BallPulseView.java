package com.selvatia.widget.refresh.Footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.selvatia.widget.refresh.CustomRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Footer of CustomRefreshLayout: three balls that pulse out of phase while loading. The animators
 * are built by PullStateController.startIndicatorAnimation; each writes its ball's scale into
 * translations.
 */
public class BallPulseView extends View {

    public ArrayList animators;
    public final HashMap updateListeners = new HashMap();
    public int indicatorColor = 0xFFE75946;
    public final float[] translations = {1.0F, 1.0F, 1.0F};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4.0F * density;
        spacing = 4.0F * density;
        paint.setColor(indicatorColor);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        for (int i = 0; i < 3; i++) {
            float x = centerX + (i - 1) * (radius * 2.0F + spacing);
            canvas.drawCircle(x, centerY, radius * translations[i], paint);
        }
    }

    /**
     * Starts the pulse through the layout's controller, which keeps running animators going.
     */
    public void startAnim() {
        ViewParent parent = getParent();
        if (parent instanceof CustomRefreshLayout) {
            ((CustomRefreshLayout) parent).stateController.startIndicatorAnimation();
        }
    }

    public void stopAnim() {
        if (animators != null) {
            for (Object animator : animators) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.cancel();
            }
        }
        for (int i = 0; i < translations.length; i++) {
            translations[i] = 1.0F;
        }
        invalidate();
    }
}
