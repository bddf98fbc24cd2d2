package com.selvatia.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.prefs.DeviceInfo;

import app.dialog2.ColorPickerDialog;
import app.dialog2.GradientSeekListener;

public class GradientSeekBar extends View {
    public int innerThumbRadius;
    public int outerThumbRadius;
    public int trackHeight;
    public Paint trackPaint;
    public Paint thumbPaint;
    public LinearGradient gradient;
    public float progress = 0f;
    /**
     * Static, so changing it changes the scale of every GradientSeekBar.
     */
    public static float maxProgress = 100f;
    public ProgressListener progressListener;

    public GradientSeekBar(Context context) {
        super(context);
        init();
    }

    public GradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        innerThumbRadius = DeviceInfo.dpToPx(6.0F);
        trackHeight = DeviceInfo.dpToPx(4.0F);
        // The outer circle is drawn black under the white inner one, leaving a 1dp ring.
        outerThumbRadius = innerThumbRadius + DeviceInfo.dpToPx(1.0F);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public final void updateProgress(final int progress, final boolean inOnTouch) {
        // An equal value returns early, except 0. Setting 0 always reruns the clamp, the
        // write-back and the redraw.
        if (this.progress == progress && this.progress != 0) {
            return;
        }

        // Clamped to 0..maxProgress: 150 becomes 100, and -5 becomes 0.
        this.progress = (float) Math.max(0, Math.min(progress, maxProgress));
        // When inOnTouch is true, the value is not written back to the dialog.
        if(progressListener != null && !inOnTouch){
            // 按通道把进度写回颜色选择器并刷新颜色
            final GradientSeekListener listener = (GradientSeekListener) progressListener;
            // Channel 0 is red, 1 is green and 2 is alpha, and any other value writes blue. The
            // value stored is the 0..100 progress.
            switch (listener.channel) {
                case 0: {
                    final ColorPickerDialog dialog = listener.dialog;
                    dialog.red = (int) this.progress;
                    dialog.updateColor();
                    break;
                }
                case 1: {
                    final ColorPickerDialog dialog = listener.dialog;
                    dialog.green = (int) this.progress;
                    dialog.updateColor();
                    break;
                }
                case 2: {
                    final ColorPickerDialog dialog = listener.dialog;
                    dialog.alpha = (int) this.progress;
                    dialog.updateColor();
                    break;
                }
                default: {
                    final ColorPickerDialog dialog = listener.dialog;
                    dialog.blue = (int) this.progress;
                    dialog.updateColor();
                    break;
                }
            }
        }

        invalidate();
    }

    public final void setGradientColors(int startColor, int endColor) {
        int[] gradientColors = new int[2];
        gradientColors[0] = startColor;
        gradientColors[1] = endColor;
        // The gradient ends at the width at call time, so it must be set again after the width
        // changes.
        gradient = new LinearGradient(
                0, 0, getWidth(), 0, // extend gradient across width
                gradientColors, null, Shader.TileMode.CLAMP
        );
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Draw gradient track
        trackPaint.setShader(gradient);
        canvas.drawRoundRect(
                0,
                (height / 2f) - (trackHeight / 2f),
                width,
                (trackHeight / 2f) + (height / 2f),
                100, 100,
                trackPaint
        );

        // Draw thumb
        int thumbX = (int) Math.max(outerThumbRadius, Math.min((progress / maxProgress) * width, width - outerThumbRadius));
        thumbPaint.setColor(Color.BLACK);
        canvas.drawCircle(thumbX, height / 2f, outerThumbRadius, thumbPaint);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, height / 2f, innerThumbRadius, thumbPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height fits the outer thumb diameter plus vertical padding, whatever the parent
        // offered.
        int expectedHeight = (int) (outerThumbRadius * 2f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                widthMeasureSpec,
                expectedHeight
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        switch (action){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Maps x to progress: 150 of a 300 width gives 50. Positions outside the bar are
                // clamped by updateProgress.
                setProgress((int) ((float) x / getWidth() * maxProgress));
                break;
        }

        // Every event is consumed, so a gesture that starts here stays with this view.
        return true;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(final int progress) {
        updateProgress(progress, false);
    }

    /**
     * Declares no methods. updateProgress casts whatever is registered to GradientSeekListener.
     */
    public interface ProgressListener {
    }
}
