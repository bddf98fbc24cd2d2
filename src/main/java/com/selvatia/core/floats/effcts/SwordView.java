/*
 * Draws three tilted crescent rings in a floating window. Each ring is a filled circle with a
 * slightly larger, raised circle erased from it, turned in 3D with a Camera. setData skips data
 * whose hash matches the last and sets the fill shader, radius, view alpha and window layout. It
 * then starts the AnimateTimer, built once with SwordViewCallback, on every accepted change.
 * onDraw draws the three rings with fixed X and Y tilts and Z starting angles 120 degrees apart,
 * each offset by the angle field.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.floatwindow.FloatFoProvider;
import app.image.AppUtils;

import com.selvatia.core.bean.fo.SwordFo;
import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;
import com.selvatia.core.helper.AnimateTimer;

import app.effect.SwordViewCallback;

public class SwordView extends BaseView {

    public static final int INITIAL_FLAG = 0;

    public int sizeHash = INITIAL_FLAG;
    public int dataHash = INITIAL_FLAG;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float angle;
    public AnimateTimer animator;

    public final Camera camera;
    public final Matrix matrix;
    public final PorterDuffXfermode clearMode;

    public SwordView(Context context) {
        super(context);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.radius = 0;
        this.angle = 0;
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public final void setData(FloatFoProvider fo) {
        this.data = fo;
        if (fo instanceof SwordFo) {
            SwordFo swordFo = (SwordFo) fo;

            int hashCode = swordFo.hashCode();
            if (dataHash == hashCode) return; //去重
            dataHash = hashCode;

            this.fillPaint.setShader(AppUtils.createShader(swordFo.fco, 0, 0,
                    swordFo.so.w, swordFo.so.h));
            // Example: w 200 and h 100 give radius 40.
            this.radius = Math.min(swordFo.so.w, swordFo.so.h) / 2.5f;
            // An so.a of 25 gives view alpha 0.75.
            setAlpha(1f - swordFo.so.a / 100f);

            //apply size
            int hashSize = swordFo.so.hashCode();
            if (hashSize != sizeHash) {
                this.floatFo.x = swordFo.so.x;
                this.floatFo.y = swordFo.so.y;
                this.floatFo.w = swordFo.so.w;
                this.floatFo.h = swordFo.so.h;
                FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
                sizeHash = hashSize;
            }

            AnimateWo animate = swordFo.ao;
            // The timer and its 0 to -360 range are built once; each accepted change only restarts
            // it with the new AnimateWo.
            if (this.animator == null) {
                this.animator = new AnimateTimer(0, -360,
                        new SwordViewCallback(this),
                        new SwordViewCallback(this));
            }
            this.animator.start(animate);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制旋转正环
        drawRotatedCircle(canvas, 35, -45, 0);
        //绘制旋转侧环
        drawRotatedCircle(canvas, 50, 10, 120);
        //绘制旋转反环
        drawRotatedCircle(canvas, 35, 55, 240);
    }

    public final void drawRotatedCircle(Canvas canvas, float rotateX, float rotateY, float initAngle) {
        // The separate layer lets DST_OUT erase only this ring's circle, not the rings drawn
        // before it or the view behind.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        //形变预处理
        this.matrix.reset();
        // save and restore keep the Camera's rotations from building up across calls and frames.
        this.camera.save();
        this.camera.rotateX(rotateX);
        this.camera.rotateY(rotateY);
        this.camera.rotateZ(initAngle + this.angle);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        //居中调整
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Translating to the origin first and back afterwards makes the 3D turn pivot on the view
        // centre instead of the top-left corner.
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
        canvas.concat(matrix);
        //绘制底层圆
        canvas.drawCircle(cx, cy, this.radius, fillPaint);
        //绘制中层圆
        this.fillPaint.setXfermode(clearMode);
        // With radius 40, the cut circle is centred 6 higher with radius 40.4, so it covers the
        // whole top and leaves a crescent about 5.6 thick at the bottom.
        canvas.drawCircle(cx, cy - radius * 0.15f, radius * 1.01f, fillPaint);
        canvas.restoreToCount(count);
        // The mode must be cleared after restoring because the next ring's base circle uses the
        // same Paint.
        this.fillPaint.setXfermode(null);
    }

}
