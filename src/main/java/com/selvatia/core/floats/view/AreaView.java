package com.selvatia.core.floats.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.bean.fo.FloatFo;

import java.io.Serializable;

import floatview.FloatView;
import floatview.FloatTouchListener;

/**
 * 点击区域
 * 自己画出来
 */
public class AreaView extends View implements FloatView {

    /**
     * The fill is blue with alpha 0x33 (51 of 255, about 20%), so whatever lies beneath shows
     * through the area.
     */
    public AreaView(Context context) {
        super(context);
        paint.setColor(0x330000EE);
        paint.setStyle(Paint.Style.FILL);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaFo area;

    @Override
    public final void bindData(@Nullable Serializable fo) {
        // Null or non-AreaFo data is ignored and the last area stays drawn.
        if (fo == null) return;
        if (!(fo instanceof AreaFo)) return;
        this.area = (AreaFo) fo;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until an AreaFo has been bound. The rectangle uses the area's l, t, r,
        // b in this view's own coordinates.
        if (area == null) return;
        canvas.drawRect(area.l, area.t, area.r, area.b, paint);
    }

    @Override
    public final void updateFloat(FloatFo fo) {

    }

    @Override
    public final boolean isTouchable() {
        return true;
    }

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {

    }

}
