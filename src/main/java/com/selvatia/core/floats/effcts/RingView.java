/*
 * Draws a progress ring in a floating window. A background stroke runs along a rounded-rectangle
 * path, which is a circle when the view is square, and a second stroke covers a fraction of that
 * path from a start point that an AnimateTimer moves. setData skips data whose hash matches the
 * last and derives alpha, rotations and progress. It restarts the timer only when the animation
 * settings change, rebuilds the path and shaders, and moves the window when the size hash changes.
 * onDraw reads the path, progress and offset that setData and the timer leave behind.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import app.floatwindow.FloatFoProvider;
import app.image.AppUtils;

import com.selvatia.core.bean.fo.RingFo;
import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;
import com.selvatia.core.helper.AnimateTimer;
import com.selvatia.core.utils.FloatFileUtils;

import kotlinx.coroutines.v_2;

public class RingView extends BaseView {

    public static final int INITIAL_FLAG = 0;
    public final Path ringPath = new Path();

    public float dashOffset = 0f; // 虚线的起始位置偏移量
    public final Path dashPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public float progress = 0.8f; //进度值

    // 绘制背景画笔
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 绘制虚线画笔
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //animate float
    public AnimateTimer animator;
    /**
     * Hashes of the last applied data, size and animation settings, used to skip repeated work in
     * setData.
     */
    public int dataHash = INITIAL_FLAG;
    public int sizeHash = INITIAL_FLAG;
    public int animHash = INITIAL_FLAG;

    public float rotationX = 0;
    public float rotationY = 0;
    public float rotation = 0;
    public int width, height;
    public int alpha = 255;

    public RingView(Context context) {
        super(context);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.foregroundPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public final void setData(FloatFoProvider fo) {
        this.data = fo;
        if (fo instanceof RingFo) {
            RingFo ringFo = (RingFo) fo;

            int hashCode = ringFo.hashCode();
            if (dataHash == hashCode) return; //去重
            dataHash = hashCode;

            // Example: an so.a of 20 gives (80 / 100) * 255 = 204, the Paint alpha used in onDraw.
            alpha = (int) (((100 - ringFo.so.a) / 100f) * 255);

            rotationX = ringFo.rx;
            rotation = ringFo.r;
            rotationY = ringFo.ry;
            width = ringFo.so.w;
            height = ringFo.so.h;
            int strokeWidth = ringFo.sw;
            int p = ringFo.p;
            // 0 and 100 map exactly to empty and full. Any other value is taken mod 100 and
            // clamped to 1..99, so 150 gives 0.5, while 200 and any negative value give 0.01.
            if (p == 0) {
                progress = 0f;
            } else if (p == 100) {
                progress = 1f;
            } else {
                p = p % 100;
                if (p < 1f) {
                    p = 1;
                } else if (p > 99f) {
                    p = 99;
                }
                progress = p / 100f;
            }

            AnimateWo animate = ringFo.ao;
            int hash = animate.hashCode();
            if (hash != animHash) {
                animHash = hash;
                if (animator != null) {
                    animator.stop();
                }
                // The lambda reads the path length at each tick, so it follows the path rebuilt
                // below; a value of 25 on a 400-long path sets dashOffset to -100, which onDraw
                // wraps back into range.
                animator = new AnimateTimer(0, 100, this::invalidate,
                        offset -> dashOffset = -((Float) offset * pathMeasure.getLength() / 100));
                animator.start(animate);
            }

            //绘制圆形画笔
            float radius = Math.min(width, height) / 2f;
            float half = strokeWidth / 2f;
            RectF rectF = new RectF(half, half, width - half, height - half);
            ringPath.reset();
            ringPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            pathMeasure.setPath(ringPath, false);

            backgroundPaint.setStrokeWidth(strokeWidth);
            foregroundPaint.setStrokeWidth(strokeWidth);
            backgroundPaint.setShader(AppUtils.createShader(ringFo.bco, 0, 0, ringFo.so.w, ringFo.so.h));
            foregroundPaint.setShader(AppUtils.createShader(ringFo.fco, 0, 0, ringFo.so.w, ringFo.so.h));

            //apply size
            int hashSize = ringFo.so.hashCode();
            if (hashSize != sizeHash) {
                this.floatFo.x = ringFo.so.x;
                this.floatFo.y = ringFo.so.y;
                this.floatFo.w = ringFo.so.w;
                this.floatFo.h = ringFo.so.h;
                FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
                sizeHash = hashSize;
            }
            setRotationX(rotationX);
            setRotationY(rotationY);
            invalidate();
        }
    }

    @Override
    public final void onOrientationChanged(boolean isLandscape) {
        // Both branches swap x and y, then update the layout by tag, so the view's tag must be a
        // String.
        if (isLandscape) {
            float x = floatFo.y;
            floatFo.y = floatFo.x;
            floatFo.x = x;
        } else {
            float x = floatFo.x;
            floatFo.x = floatFo.y;
            floatFo.y = x;
        }
        FloatManager.INSTANCE.updateLayoutOnUi((String) getTag(), floatFo);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is stopped but kept, and animHash is unchanged, so a later setData with the
        // same animation settings does not start it again.
        if (animator != null) {
            animator.stop();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 旋转画布
        canvas.rotate(rotation, width / 2f, height / 2f);

        backgroundPaint.setAlpha(alpha);
        foregroundPaint.setAlpha(alpha);

        // 绘制背景圆弧
        canvas.drawPath(ringPath, backgroundPaint);

        dashPath.reset();
        float pathLen = pathMeasure.getLength();
        float dashLen = pathLen * progress;
        // The double modulo wraps negative offsets: dashOffset -100 on a 400 path gives 300, and a
        // zero length skips the modulo.
        float startOffset = pathLen > 0 ? ((dashOffset % pathLen) + pathLen) % pathLen : 0f;
        float endOffset = startOffset + dashLen;
        // 绘制虚线的第一部分
        pathMeasure.getSegment(startOffset, endOffset, dashPath, true);
        // 绘制虚线的第二部分，保证虚线连续
        if (endOffset > pathLen) {
            pathMeasure.getSegment(0f, endOffset - pathLen, dashPath, true);
        }

        canvas.drawPath(dashPath, foregroundPaint);
    }

    @Override
    public final boolean isAttached() {
        // The result is whatever v_2.u0 returns for the bitmap from v_2.w, PNG format and
        // FloatFileUtils.uploadViewFile().
        Bitmap bitmap = v_2.w(this);
        return v_2.u0(bitmap, FloatFileUtils.uploadViewFile(), Bitmap.CompressFormat.PNG, true);
    }

}
