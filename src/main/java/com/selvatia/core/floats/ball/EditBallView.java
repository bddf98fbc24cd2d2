/*
 * A floating edit ball that draws an inner shape inside a coloured disc. Dragging rotates the
 * canvas toward the finger and stretches the shape. On release, the drag direction, split into
 * eight 45-degree sectors, picks an op code that performOp turns into an AccessHelper or
 * EditHelper action. A short touch posts a delayed single-tap task, while a second tap within 300
 * ms enters selection instead. Holding still posts a long-press task or a delayed runnable. Sizes
 * come from EditBallFo through updateGeometry, which must run before measuring and drawing.
 */
package com.selvatia.core.floats.ball;

import android.accessibilityservice.AccessibilityService;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.res.TwoValueRunnable;

import com.selvatia.core.bean.ao.OpAo;
import com.selvatia.core.bean.fo.EditBallFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;
import com.selvatia.core.helper.AccessHelper;
import com.selvatia.core.helper.EditHelper;

import app.prefs.DeviceInfo;

import app.floats.tasks.EditBallDelayTask;

import app.floatwindow.FloatFoProvider;

import app.image.AppUtils;

public class EditBallView extends BaseView {
    public static final int DEFAULT_FLAG = 0;

    public float downX, downY;
    /**
     * Drag distance recorded when the hold runnable was posted; later moves are compared with it
     * to tell if the finger has held still.
     */
    public float touchDownDistance;
    public EditBallFo ballInfo = new EditBallFo();
    public final RectF bounds = new RectF();
    public float rotationAngle;
    public float innerRadius;
    public float colorRadius;
    public float baseRadius;
    public float shiftSmall;
    public float shiftLarge;
    public float centerX;
    public float centerY;
    /**
     * Current drag length, clamped to baseRadius while dragging. It scales every offset in onDraw
     * and is animated back to 0 on release.
     */
    public float dragDistance = 0;
    public final float strokeInset = DeviceInfo.dpToPx(2);
    /**
     * While true, move events are passed to touchHandler instead of bending the ball.
     */
    public boolean forwarding;
    public boolean touchActive = false;
    /**
     * elapsedRealtime of the last tap, compared with the next tap to detect a double tap within
     * 300 ms.
     */
    public long lastTapTime = 0;
    public final EditBallDelayTask singleTapAction = new EditBallDelayTask(this, 0);
    public TwoValueRunnable pendingRunnable;
    public EditBallDelayTask longPressAction;
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public final Paint backgroundPaint;
    public final Paint fillPaint;
    public final Path shapePath;
    public final Handler handler;

    public EditBallView(Context context) {
        this(context, null);
    }

    public EditBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        shapePath = new Path();
        updateGeometry();
        // Callbacks run on the looper of the constructing thread; onDetachedFromWindow and
        // ACTION_UP clear them.
        handler = new Handler(Looper.myLooper());
    }

    /**
     * Maps n.o to one action. Unlisted codes do nothing. Code 15 acts only off the main thread: it
     * dismisses "editBall2" and sends a global back when a soft input is showing.
     */
    public static void performOp(OpAo n) {
        switch (n.o) {
            case 8:
                AccessHelper.INSTANCE.clearText();
                break;
            case 16:
                AccessHelper.INSTANCE.copyEditText();
                break;
            case 2:
                AccessHelper.INSTANCE.cutText();
                break;
            case 5:
                AccessHelper.INSTANCE.pasteEditText();
                break;
            case 1:
                EditHelper.INSTANCE.undo();
                break;
            case 7:
                EditHelper.INSTANCE.redo();
                break;
            case 3:
                AccessHelper.INSTANCE.shareText();
                break;
            case 10:
                AccessHelper.INSTANCE.up();
                break;
            case 13:
                AccessHelper.INSTANCE.left();
                break;
            case 11:
                AccessHelper.INSTANCE.right();
                break;
            case 12:
                AccessHelper.INSTANCE.down();
                break;
            case 15:
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    FloatManager.INSTANCE.dismissOnUi("editBall2");
                    AccessHelper helper = AccessHelper.INSTANCE;
                    if (helper.hasSoftInput()) {
                        helper.globalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void setData(FloatFoProvider p) {
        // A null provider is ignored. Any other provider is cast to EditBallFo, so other types
        // fail here.
        if (p == null) return;
        this.ballInfo = (EditBallFo) p;
        super.setData(p);
        updateGeometry();
        invalidate();
        // requestLayout is needed because the measured size depends on baseRadius, which the new
        // scale can change.
        requestLayout();
    }

    /**
     * Derives all radii from scale s. In dp with s = 1, the numbers run as follows. Inner is 12.
     * Colour is min(18.996, 19) = 18.996. Base is min(30.996, 30.963) = 30.963. shiftLarge is
     * 18.963 * 0.6 = 11.378, and shiftSmall is 7.585. Since shiftLarge + shiftSmall is base minus
     * inner, a full drag moves the inner shape to the view edge.
     */
    public final void updateGeometry() {
        innerRadius = DeviceInfo.dpToPx(12 * ballInfo.s);
        colorRadius = Math.min(innerRadius * 1.583f, innerRadius + DeviceInfo.dpToPx(7));
        baseRadius = Math.min(colorRadius + DeviceInfo.dpToPx(12), colorRadius * 1.63f);
        shiftLarge = (baseRadius - innerRadius) * 0.6f;
        shiftSmall = baseRadius - innerRadius - shiftLarge;
        // The view is a 2*baseRadius square (see onMeasure), so its centre is at baseRadius on
        // both axes.
        centerX = baseRadius;
        centerY = baseRadius;
        Shader fillShader = AppUtils.createShader(ballInfo.bco, baseRadius - colorRadius, baseRadius - colorRadius, baseRadius + colorRadius, baseRadius + colorRadius);
        backgroundPaint.setShader(fillShader);
        Shader strokeShader = AppUtils.createShader(ballInfo.fco, baseRadius - innerRadius, baseRadius - innerRadius, baseRadius + innerRadius, baseRadius + innerRadius);
        fillPaint.setShader(strokeShader);
        // Alpha is applied after the shaders are set, to both paints.
        backgroundPaint.setAlpha(ballInfo.a);
        fillPaint.setAlpha(ballInfo.a);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditHelper.INSTANCE.show();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EditHelper.INSTANCE.hide();
        if (longPressAction != null) {
            handler.removeCallbacks(longPressAction);
            longPressAction = null;
        }
        // Clearing every callback, including a pending single tap, keeps delayed tasks from
        // running after the ball is removed.
        handler.removeCallbacksAndMessages(null);
        pendingRunnable = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = baseRadius - innerRadius;
        float cy = baseRadius - innerRadius;
        float cx2 = baseRadius + innerRadius;
        float cy2 = baseRadius + innerRadius;
        float offsetY = dragDistance / baseRadius * shiftLarge;
        float extraOffset = dragDistance / baseRadius * shiftSmall;
        float radius = colorRadius;
        float extraLeft = dragDistance / baseRadius * strokeInset;
        canvas.save();
        // Rotating about the centre makes the canvas's downward direction point at the finger, so
        // the offsets below only need the y axis.
        canvas.rotate(rotationAngle, centerX, centerY);
        // The disc grows taller by up to strokeInset at full drag.
        bounds.set(baseRadius - radius, baseRadius - radius - extraLeft, baseRadius + radius, baseRadius + radius + extraLeft);
        canvas.drawOval(bounds, backgroundPaint);
        // The inner shape slides by up to shiftLarge + shiftSmall. At full drag its bottom,
        // baseRadius + innerRadius, moves to 2*baseRadius, the view's bottom edge.
        canvas.translate(0, offsetY + extraOffset);
        shapePath.reset();
        float topOffset = extraOffset;
        bounds.set(cx, cy - topOffset, cx2, cy2 + topOffset);
        // The top half-arc is stretched upward by extraOffset while the bottom half stays
        // circular, giving a drop shape that trails behind the pull.
        shapePath.addArc(bounds, 180f, 180f);
        bounds.set(cx, cy, cx2, cy2);
        shapePath.addArc(bounds, 0f, 180f);
        shapePath.close();
        canvas.drawPath(shapePath, fillPaint);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden, so the parent cannot resize the ball.
        setMeasuredDimension((int) (baseRadius * 2), (int) (baseRadius * 2));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                forwarding = false;
                touchActive = true;
                downX = event.getX();
                downY = event.getY();
                if (longPressAction == null) {
                    // Only one long-press task is queued per gesture; it runs after 400 ms unless
                    // movement or release removes it.
                    handler.postDelayed(longPressAction = new EditBallDelayTask(this, 1), 400);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchActive) break;
                if (forwarding) {
                    if (touchHandler != null) {
                        touchHandler.onTouch(this, event);
                    }
                    return true;
                }
                // The angle is 0 when the finger is straight below the centre. With the finger to
                // the right, atan2 gives 90, negated to -90, then normalised to 270. The two
                // centre fields are swapped here but hold the same value.
                double rawAngle = -Math.toDegrees(Math.atan2(event.getX() - centerY, event.getY() - centerX));
                rotationAngle = (float) (rawAngle < 0 ? rawAngle + 360 : rawAngle);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float moved = (float) Math.sqrt(dx * dx + dy * dy);
                float clamped = moved >= baseRadius ? baseRadius : moved;
                // Leaving the slop cancels the long press. The first such move posts the hold
                // runnable for 200 ms. If the distance later drifts more than half the slop from
                // the recorded value (e.g. 8 px when the slop is 16), the runnable is cancelled
                // and re-posted on a later move.
                if (clamped > touchSlop) {
                    if (longPressAction != null) {
                        handler.removeCallbacks(longPressAction);
                        longPressAction = null;
                    }
                    if (pendingRunnable == null) {
                        touchDownDistance = moved;
                        handler.postDelayed(pendingRunnable = new TwoValueRunnable(10, this, event), 200);
                    }
                    if (Math.abs(touchDownDistance - moved) > touchSlop / 2f) {
                        handler.removeCallbacks(pendingRunnable);
                        pendingRunnable = null;
                    }
                }
                dragDistance = clamped;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (longPressAction != null) {
                    handler.removeCallbacks(longPressAction);
                    longPressAction = null;
                }
                // This also drops a single tap queued by the previous release, so a second tap
                // within 300 ms never lets the first tap's task run.
                handler.removeCallbacksAndMessages(null);
                pendingRunnable = null;

                if (forwarding) {
                    forwarding = false;
                    touchActive = false;
                    invalidate();
                    break;
                }
                if (touchActive) {
                    // A release past the slop is read as a direction. Sectors are 45 degrees wide
                    // and centred on multiples of 45, so 270 falls in 247.5–292.5 and runs opR.
                    if (dragDistance > touchSlop) {
                        //拖拽事件
                        if (rotationAngle >= 337.5 || rotationAngle < 22.5) {
                            performOp(ballInfo.opB);
                        } else if (rotationAngle >= 22.5 && rotationAngle < 67.5) {
                            performOp(ballInfo.opLb);
                        } else if (rotationAngle >= 67.5 && rotationAngle < 112.5) {
                            performOp(ballInfo.opL);
                        } else if (rotationAngle >= 112.5 && rotationAngle < 157.5) {
                            performOp(ballInfo.opLt);
                        } else if (rotationAngle >= 157.5 && rotationAngle < 202.5) {
                            performOp(ballInfo.opT);
                        } else if (rotationAngle >= 202.5 && rotationAngle < 247.5) {
                            performOp(ballInfo.opRt);
                        } else if (rotationAngle >= 247.5 && rotationAngle < 292.5) {
                            performOp(ballInfo.opR);
                        } else if (rotationAngle >= 292.5 && rotationAngle < 337.5) {
                            performOp(ballInfo.opRb);
                        }
                    } else {
                        handler.removeCallbacks(singleTapAction);
                        if (android.os.SystemClock.elapsedRealtime() - lastTapTime <= 300) {
                            //双击 进入选择
                            AccessHelper.INSTANCE.enterSelect();
                            handler.removeCallbacks(singleTapAction);
                        } else {
                            // A lone tap runs its task only after 300 ms, so a double tap can
                            // still replace it.
                            handler.postDelayed(singleTapAction, 300);
                        }
                        lastTapTime = android.os.SystemClock.elapsedRealtime();
                    }
                    touchActive = false;
                }
                // Springs the shape back by overshooting to -shiftSmall, which briefly shifts the
                // inner shape the other way, then settling at 0 over 300 ms.
                ValueAnimator finalShiftAnimation = ValueAnimator.ofFloat(dragDistance, -shiftSmall, 0);
                finalShiftAnimation.setDuration(300);
                finalShiftAnimation.setInterpolator(new AccelerateInterpolator());
                finalShiftAnimation.addUpdateListener(va -> {
                    dragDistance = (float) va.getAnimatedValue();
                    invalidate();
                });
                finalShiftAnimation.start();
                break;
            // A cancelled gesture runs no op and no animation and snaps the drag to 0 at once.
            case MotionEvent.ACTION_CANCEL:
                if (longPressAction != null) {
                    handler.removeCallbacks(longPressAction);
                    longPressAction = null;
                }
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = null;
                }
                forwarding = false;
                touchActive = false;
                dragDistance = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed, so the ball keeps receiving the rest of each gesture.
        return true;
    }
}
