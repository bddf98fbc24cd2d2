/*
 * Shows one barrage item as a plain view. setData binds a BarrageItemRenderer to a BarrageFo and
 * requests layout, onMeasure sizes the view to what the renderer reported, and onDraw lets the
 * renderer paint.
 */
package com.selvatia.core.floats.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.base.BaseView;

import app.barrage.BarrageItemRenderer;

import app.floatwindow.FloatFoProvider;

public class BarrageView extends BaseView {
    /**
     * Holds the size from bind, with a as width and b as height. It stays null until setData gets
     * a BarrageFo.
     */
    public Int2Wo size;
    public BarrageItemRenderer renderer;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BarrageView(Context context, @Nullable AttributeSet attributeSet, int i) {
        // defStyleRes is passed as 0.
        super(context, attributeSet, i, 0);
    }

    @Override
    public final void setData(FloatFoProvider floatFoProvider) {
        // Other provider types are ignored, and super.setData is not called here.
        if (floatFoProvider instanceof BarrageFo) {
            BarrageFo barrageFo = (BarrageFo) floatFoProvider;
            BarrageItemRenderer barrageItemRenderer = new BarrageItemRenderer();
            this.renderer = barrageItemRenderer;
            // Here bind gets true, where BarrageContainer passes false.
            this.size = barrageItemRenderer.bind(barrageFo, true);
            // Triggers a new measure pass so onMeasure picks up the bound size.
            requestLayout();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarrageItemRenderer barrageItemRenderer = this.renderer;
        if (barrageItemRenderer != null) {
            barrageItemRenderer.drawBarrage(canvas);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Int2Wo measuredSize2Wo = this.size;
        // Before any BarrageFo is bound, the default View measurement applies.
        if (measuredSize2Wo == null) {
            super.onMeasure(i, i2);
        } else {
            setMeasuredDimension(measuredSize2Wo.a, measuredSize2Wo.b);
        }
    }
}
