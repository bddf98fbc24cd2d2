/*
 * Draws a swipe step as a band from its start point to its end point, with an arrow at the
 * midpoint pointing toward the end. It also clears a half-disc inside each end of the band.
 * setData works out the angle and length once, and onDraw only transforms the canvas and paints.
 */
package com.selvatia.core.floats.auto.script;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.fo.ScriptActionFo;
import com.selvatia.core.floats.base.BaseView;

import app.prefs.DeviceInfo;

import app.floatwindow.FloatFoProvider;

public class ScriptSwipeView extends BaseView {

    public float swipeAngle;
    public float swipeLength;
    public final int handleSize;

    public ScriptActionFo actionFo;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath;
    public final PorterDuffXfermode clearMode;

    @SuppressLint("ClickableViewAccessibility")
    public ScriptSwipeView(@NonNull Context context) {
        super(context);
        paint.setColor(855638016);
        paint.setStyle(Paint.Style.FILL);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // Sets both the band width and the diameter of the end cut-outs: 32dp converted to pixels.
        handleSize = DeviceInfo.dpToPx(32);
        arrowPath = new Path();
    }

    @Override
    public final void setData(FloatFoProvider transmit) {
        if (!(transmit instanceof ScriptActionFo)) return;
        actionFo = (ScriptActionFo) transmit;

        float xDiff = actionFo.x - actionFo.x1;
        float yDiff = actionFo.y - actionFo.y1;
        // The angle runs from the end point to the start point. atan2 gives -180 to 180
        // radians-converted degrees, and the +360 remainder maps them to 0 up to 360, so -90
        // becomes 270. Example: start (0, 0) and end (100, 0) give atan2(0, -100), which is 180
        // degrees.
        swipeAngle = (float) Math.atan2(yDiff, xDiff);

        // 转换为度数
        swipeAngle = (float) Math.toDegrees(swipeAngle);

        // 归一化角度到 [0, 360)
        swipeAngle = (swipeAngle + 360f) % 360f;

        xDiff = actionFo.x1 - actionFo.x;
        yDiff = actionFo.y1 - actionFo.y;
        // Straight-line distance between the two points, 100 in the example above. invalidate then
        // schedules a redraw.
        swipeLength = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // actionFo must be bound by setData before the first draw, since it is read right below.
        super.onDraw(canvas);

        canvas.translate(actionFo.x, actionFo.y); // 先平移到滑动起点，后续逻辑以该点为原点进行
        // Adding 180 reverses the end-to-start angle, so the positive x axis points from the start
        // toward the end. In the example, 180 becomes 360, pointing right toward (100, 0). The
        // band, arrow and cut-outs are all laid out along this axis from 0 to swipeLength.
        canvas.rotate(swipeAngle + 180, 0, 0);


        paint.setColor(-1898457129);

        // 绘制矩形（以滑动轨迹为中线，宽度为 handleSize）
        canvas.drawRect(0,
                -handleSize / 2f,
                swipeLength,
                handleSize / 2f,
                paint);


        // Triangle centered on the midpoint, reaching a quarter handle width on each side and
        // pointing along +x, that is, toward the end point.
        arrowPath.reset();
        arrowPath.moveTo(swipeLength / 2F - handleSize / 4F, -handleSize / 4F);
        arrowPath.lineTo(swipeLength / 2F + handleSize / 4F, 0);
        arrowPath.lineTo(swipeLength / 2F - handleSize / 4F, handleSize / 4F);
        paint.setColor(-15027344);
        canvas.drawPath(arrowPath, paint);

        // In CLEAR mode the color has no effect. The sweep from -90 through 0 to 90 cuts the
        // half-disc inside the band at the start, and the reversed sweep below cuts the inner half
        // at the end.
        paint.setXfermode(clearMode);
        paint.setColor(-1898457129);
        canvas.drawArc(-handleSize / 2f,
                -handleSize / 2f,
                handleSize / 2f,
                handleSize / 2f, -90, 180, true, paint);

        canvas.drawArc(swipeLength - handleSize / 2f,
                -handleSize / 2f,
                handleSize / 2f + swipeLength,
                handleSize / 2f, -90, -180, true, paint);


        // The paint is shared between draws, so the mode has to be reset here. Otherwise the next
        // frame's band and arrow would be cleared instead of drawn.
        paint.setXfermode(null);

    }
}
