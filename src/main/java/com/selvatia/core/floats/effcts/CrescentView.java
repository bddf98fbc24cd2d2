/*
 * Draws a crescent: a filled circle with a slightly larger, shifted circle cut out of it by a
 * DST_OUT xfermode, the whole shape rotated in 3D about the view centre by a Camera. setData takes
 * a CrescentFo and skips it when its hash repeats. Otherwise it rebuilds the shader, radius and
 * alpha, moves or resizes the float window when the so hash changes, and restarts an AnimateTimer.
 * onDraw reads the rotation angles from the same CrescentFo on every frame.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.selvatia.core.bean.fo.CrescentFo;
import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;
import com.selvatia.core.helper.AnimateTimer;

import app.floatwindow.FloatFoProvider;

import app.effect.CrescentDismissCallback;

import app.image.AppUtils;

public class CrescentView extends BaseView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Both hashes start at 0, so the first CrescentFo is applied unless its hash happens to be 0.
     */
    public int lastSizeHash = 0, lastDataHash = 0;
    public CrescentFo crescentFo;
    public AnimateTimer animator;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Camera camera;
    public final Matrix matrix;
    public float baseRotation, radius;
    public final PorterDuffXfermode xfermode;

    public CrescentView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        radius = 0;
        baseRotation = 0;
        camera = new Camera();
        matrix = new Matrix();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        // data is stored before the type check, so data that is not a CrescentFo still replaces
        // the base field while crescentFo keeps its old value.
        this.data = data;
        if (data instanceof CrescentFo == false) {
            return;
        }
        this.crescentFo = (CrescentFo) data;
        int dataHash = crescentFo.hashCode();
        if (lastDataHash == dataHash) {
            return;
        }
        lastDataHash = dataHash;
        paint.setShader(AppUtils.createShader(crescentFo.fco, 0, 0, crescentFo.so.w, crescentFo.so.h));
        // The radius is the shorter side divided by 2.5; for example so.w 200 and so.h 100 give
        // 40.
        radius = Math.min(crescentFo.so.w, crescentFo.so.h) / 2.5f;
        // so.a is a transparency percentage: 0 gives alpha 1 and 30 gives 0.7.
        setAlpha(1 - crescentFo.so.a / 100f);
        int sizeHash = crescentFo.so.hashCode();
        if (sizeHash != lastSizeHash) {
            floatFo.x = crescentFo.so.x;
            floatFo.y = crescentFo.so.y;
            floatFo.w = crescentFo.so.w;
            floatFo.h = crescentFo.so.h;
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
            lastSizeHash = sizeHash;
        }
        AnimateWo animWo = crescentFo.ao;
        if (animator == null) {
            // The timer is created once and reused; later calls only restart it with the new
            // AnimateWo.
            animator = new AnimateTimer(0, 100, new CrescentDismissCallback(this), new CrescentDismissCallback(this));
        }
        animator.start(animWo);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (crescentFo == null) {
            return;
        }
        float rx = crescentFo.xr;
        float ry = crescentFo.yr;
        float rz = crescentFo.zr;

        matrix.reset();
        camera.save();
        camera.rotateX(rx);
        camera.rotateY(ry);
        camera.rotateZ(baseRotation + rz);
        camera.getMatrix(matrix);
        camera.restore();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // preTranslate moves the centre to the origin before the rotation and postTranslate moves
        // it back afterwards, so the rotation pivots on the view centre rather than the top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        canvas.concat(matrix);

        float fullX = centerX;
        float fullRadius = radius;

        // the cut-out circle is shifted up by the stroke share of the radius
        float halfY = centerY - crescentFo.sw / 100f * fullRadius;
        // For example, with radius 40 and sw 50 the cut circle's centre sits 20 above the full
        // circle's centre and its radius is 40.4.
        float cutRadius = fullRadius * 1.01f;

        canvas.drawCircle(fullX, centerY, fullRadius, paint);
        paint.setXfermode(xfermode);
        canvas.drawCircle(fullX, halfY, cutRadius, paint);
        // The xfermode is cleared so that the next frame's first circle draws normally.
        paint.setXfermode(null);
    }


}
