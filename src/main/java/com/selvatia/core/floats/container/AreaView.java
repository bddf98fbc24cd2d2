/*
 * Paints a filled rectangle for an AreaFo. setData keeps the AreaFo and requests a redraw, and
 * onDraw fills the stored bounds with the translucent fill paint; any other data type is ignored.
 */
package com.selvatia.core.floats.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.floats.base.BaseView;

import app.floatwindow.FloatFoProvider;

public class AreaView extends BaseView {

    public AreaFo area;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public AreaView(Context context) {
        super(context);
        fillPaint.setColor(0x330000EE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        // Data that is not an AreaFo returns without touching area or the base class, so the last
        // area keeps being drawn.
        if (data instanceof AreaFo) {
            this.area = (AreaFo) data;
            super.setData(data);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (area == null) {
            return;
        }
        // The four AreaFo fields go to drawRect in its left, top, right, bottom order.
        canvas.drawRect(area.l, area.t, area.r, area.b, fillPaint);
    }
}
