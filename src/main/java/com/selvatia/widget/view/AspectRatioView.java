/*
 * Measures a plain view so its size keeps a width-to-height ratio: when exactly one side is fixed
 * by the parent, the other side is derived from it and made exact, and changing the ratio at
 * runtime starts a new layout.
 */
package com.selvatia.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AspectRatioView extends View {
    public float aspectRatio = 4.0f / 3.0f; // 默认宽高比为4:3

    public AspectRatioView(final Context context){super(context);}

    public AspectRatioView(final Context context,final AttributeSet attrs){super(context,attrs);}

    public AspectRatioView(final Context context,final AttributeSet attrs,final int defStyle){super(context,attrs,defStyle);}

    @Override
    public final void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec){
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // When both sides or neither side are exact, the specs pass through to the superclass
        // unchanged.
        int widthSize = widthMeasureSpec;
        int heightSize = heightMeasureSpec;

        // 根据宽高比调整尺寸
        if(widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY){
            // Height is width over ratio: a 400 px exact width at 4:3 gives 300 px, truncated by
            // the int cast.
            heightSize = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(widthMeasureSpec) / aspectRatio),MeasureSpec.EXACTLY);
        }
        else if(widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
            widthSize = MeasureSpec.makeMeasureSpec((int)(MeasureSpec.getSize(heightMeasureSpec) * aspectRatio),MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthSize,heightSize);
    }

    // 设置宽高比的方法
    public void setAspectRatio(final float aspectRatio){
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }
}
