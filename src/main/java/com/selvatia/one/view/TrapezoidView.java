/*
 * Fills the view with a trapezoid that has a full-width bottom edge and a top edge pulled in
 * equally from both sides. Its color comes from a resource, and setColor can replace it. The path
 * is one reused field, rebuilt on each draw.
 */
package com.selvatia.one.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import kotlinx.coroutines.v_2;
import com.selvatia.one.R;

public class TrapezoidView extends View {

    /**
     * Reused across draws so onDraw allocates no new Path. It must be reset first, or outlines
     * from earlier frames would add up.
     */
    public final Path path = new Path();
    public Paint paint;

    public TrapezoidView(Context context) {
        this(context, null);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(v_2.z(R.color.vip_bg_normal_comb_color));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = (float) getWidth();
        float height = (float) getHeight();

        // Reset clears the previous outline. Each top corner is then inset by 0.6363636 times the
        // height: for a 220 by 44 view the inset is 28, so the top corners sit at x 28 and 192 and
        // the bottom corners at 0 and 220.
        path.reset();

        // 起点（左上）
        path.moveTo(height * 0.6363636f, 0f);

        // 右上（横向偏移）
        path.lineTo(width - (height * 0.6363636f), 0f);

        // 右下
        path.lineTo(width, height);

        // 左下
        path.lineTo(0f, height);

        // 闭合
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * invalidate so the new color shows on the next draw.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
