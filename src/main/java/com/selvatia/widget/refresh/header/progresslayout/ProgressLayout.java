package com.selvatia.widget.refresh.header.progresslayout;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.refresh.RefreshResult;
import app.refresh.RefreshView;
import app.widget.anim.ProgressAnimatorListener;
import app.widget.anim.ProgressDrawable2;

/**
 * Header of CustomRefreshLayout: a white disc (circleView) with a circular progress in it. Its
 * height follows the pull; the pull drives the progress, and a refresh spins it.
 */
public class ProgressLayout extends FrameLayout implements RefreshView {

    public final ImageView circleView;
    public final ProgressDrawable2 progressDrawable;
    /**
     * Set while the finish animation runs; a new pull clears it.
     */
    public boolean finishing;
    /**
     * The ring's starting alpha is set on the first pull only.
     */
    public boolean alphaInitialized;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40.0F * density);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFAFAFA);
        circleView = new ImageView(context);
        progressDrawable = new ProgressDrawable2(circleView);
        circleView.setBackground(circle);
        circleView.setImageDrawable(progressDrawable);
        circleView.setElevation(4.0F * density);
        circleView.setVisibility(View.GONE);
        addView(circleView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Back to the state before a pull: spinner stopped, hidden and opaque.
     */
    public void reset() {
        circleView.animate().setListener(null).cancel();
        progressDrawable.stop();
        circleView.setVisibility(View.GONE);
        circleView.getBackground().setAlpha(255);
        circleView.setAlpha(1.0F);
        progressDrawable.ring.alpha = 255;
        circleView.setScaleX(0.0F);
        circleView.setScaleY(0.0F);
        finishing = false;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Shrinks the disc away; then ProgressAnimatorListener resets this header and lets the layout
     * move it back.
     */
    @Override
    public void onFinish(RefreshResult result) {
        finishing = true;
        circleView.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(200L)
                .setListener(new ProgressAnimatorListener(this, result)).start();
    }
}
