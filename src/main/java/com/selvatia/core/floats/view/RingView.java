package com.selvatia.core.floats.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.RingFo;
import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.bean.wo.SizeWo;

import support.RingAnimator;

import java.io.Serializable;

import runnable.RingAnimateCallback;
import runnable.RingUpdateRunnable;

import shader.ShaderFactory;

import floatview.FloatView;
import floatview.FloatTouchListener;

/**
 * Draws a rounded ring as a base layer, then draws an arc of length arcRatio times the ring's
 * length on top. The arc starts at dashOffset and can wrap past the ring's start point.
 */
public class RingView extends View implements FloatView {

    public final Path ringPath = new Path();
    public final Paint ringPaint;
    public int width;
    public int height;
    public final Paint trailPaint;
    public float dashOffset = 0f;//虚线偏移量
    public final Path segmentPath = new Path();  // 用于存储可见线段的路径
    public final PathMeasure pathMeasure = new PathMeasure();
    public float arcRatio = 0.8f;
    public int alpha = 255;
    public float rotationX;
    public float rotation;
    public float rotationY;
    public RingAnimator animator;

    public RingView(Context context) {
        super(context);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // 高占比圆环画笔
        trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trailPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The alpha field comes from the so.a transparency percentage: so.a = 20 gives (100 - 20) /
     * 100 * 255 = 204.
     */
    @Override
    public final void bindData(@Nullable Serializable fo) {
        if (fo == null) return;
        if (!(fo instanceof RingFo)) return;
        //转换为真实对象
        RingFo vo = ((RingFo) fo);
        //透明设置
        alpha = (int) ((100.0f - vo.so.a) / 100.0f * 255);
        //3D窗口参数
        this.rotationX = vo.rx;
        this.rotation = vo.r;
        this.rotationY = vo.ry;
        //基础尺寸
        width = vo.so.w;
        height = vo.so.h;
        //宽度设置
        int width = vo.sw;
        //前段角度控制
        int p = vo.p;
        // Only 0 and 100 map to an empty or a full arc. Other values are reduced modulo 100 and
        // clamped to 1..99: 150 becomes 0.5, and -5 becomes 0.01.
        if (p == 0) {
            arcRatio = 0.0f;
        } else if (p == 100) {
            arcRatio = 1.0f;
        } else {
            //最小单位处理
            p %= 100;
            if (p < 1) {
                p = 1;
            } else if (p > 99) {
                p = 99;
            }
            arcRatio = p / 100.0f;
        }
        //获取动画对象
        AnimateWo ao = vo.ao;
        // The animator is created once and then restarted with the new AnimateWo on each bind.
        if (animator == null) {
            animator = new RingAnimator(0, 100, new RingUpdateRunnable(4, this), new RingAnimateCallback(this, ao, 1));
        }
        //开启动画
        animator.start(ao);
        //圆角直线
        float radius = Math.min(this.width, height) / 2.0f;
        // The local width here is the stroke width vo.sw, not the view width. The rect is inset by
        // half the stroke so the line stays inside the view. With a 200x100 view and a stroke of
        // 10, the rect is 5,5 to 195,95 and the corner radius is 50.
        int left = width;
        int top = width;
        int right = this.width;
        int bottom = height;
        RectF rect = new RectF(
                left / 2.0f,
                top / 2.0f,
                right - left / 2.0f,
                bottom - top / 2.0f);
        ringPath.reset();
        //圆角矩形路径
        ringPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The measure must be reset after the path changes, or lengths and segments come from the
        // old shape.
        pathMeasure.setPath(ringPath, false);
        //包裹处理
        SizeWo so = vo.so;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params == null) params = new FrameLayout.LayoutParams(so.w, so.h);
        else {
            params.height = so.h;
            params.width = so.w;
        }
        params.leftMargin = so.x;
        params.topMargin = so.y;
        setLayoutParams(params);
        //宽度设置
        ringPaint.setStrokeWidth(width);
        trailPaint.setStrokeWidth(width);
        //渐变
        Shader shader0 = ShaderFactory.createShader(
                vo.bco,
                0f,
                0f,
                vo.so.w,
                vo.so.h
        );
        ringPaint.setShader(shader0);
        Shader shader1 = ShaderFactory.createShader(
                vo.fco,
                0f,
                0f,
                vo.so.w,
                vo.so.h
        );
        trailPaint.setShader(shader1);
        //倾斜
        setRotationX(rotationX);
        setRotationY(rotationY);
        //更新
        invalidate();
    }

    @Override
    public final void updateFloat(FloatFo fo) {

    }


    @Override
    public final void onDraw(Canvas canvas) {
        // The canvas turns around the view's centre by the rotation field. The setRotationX and
        // setRotationY calls handle the tilt separately.
        super.onDraw(canvas);
        // 绘制前旋转画布
        canvas.rotate(rotation, width / 2.0f, height / 2.0f);
        // 透明设置
        ringPaint.setAlpha(alpha);
        trailPaint.setAlpha(alpha);
        // 绘制底层圆环
        canvas.drawPath(ringPath, ringPaint);
        // 每次重绘前重置路径
        segmentPath.reset();
        // 获取总长度
        float totalLength = pathMeasure.getLength();
        float arcLength = pathMeasure.getLength() * arcRatio;
        // 计算线段位置
        float startOffset = dashOffset;
        // Example: a length of 600 with arcRatio 0.8 gives an arc of 480. From an offset of 300
        // the arc ends at 780, and getSegment clamps the first piece at 600.
        float endOffset = startOffset + arcLength;
        // 分段处理（解决跨起点问题）
        pathMeasure.getSegment(startOffset, endOffset, segmentPath, true);
        // The part past the end is drawn again from the start: here 0 to 180, so the arc wraps
        // smoothly across the ring's start point.
        if (endOffset > totalLength) {
            pathMeasure.getSegment(0, endOffset - totalLength, segmentPath, true);
        }
        // 绘制线段
        canvas.drawPath(segmentPath, trailPaint);
    }

    @Override
    public final boolean isTouchable() {
        return true;
    }

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {

    }
}
