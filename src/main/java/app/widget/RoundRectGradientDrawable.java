/*
 * Fills its bounds with a rounded rectangle painted by a gradient shader built from color. Each
 * draw copies the current bounds, rebuilds the path from the radii array and creates a new shader.
 * Changes to color, radii or bounds therefore show on the next draw with no other call.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.selvatia.core.bean.wo.ColorWo;

import app.image.AppUtils;

public final class RoundRectGradientDrawable extends Drawable {
	public final RectF bounds = new RectF();
	public final Path path = new Path();
	public final float[] radii = new float[8];
	public final Paint paint = new Paint();
	public ColorWo color;


	{
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void draw(Canvas canvas) {
		var path = this.path;
		path.reset();
		// 与Bounds保持同步
		var b = this.bounds;
		b.set(getBounds());
		var p = this.paint;
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(0);
		path.addRoundRect(b, this.radii, Path.Direction.CW);
		// The shader spans the bounds' corners, so the gradient stretches with the drawable's
		// size.
		p.setShader(AppUtils.createShader(this.color, b.left, b.top, b.right, b.bottom));
		canvas.drawPath(path, p);
	}

	@Override
	public void setAlpha(int p1) {
		this.paint.setAlpha(p1);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setColorFilter(ColorFilter p1) {
		this.paint.setColorFilter(p1);
	}
}
