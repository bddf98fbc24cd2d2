/*
 * Draws a rounded rectangle with an optional gradient outline and a gradient fill. setGradient
 * does the geometry once: it snapshots the current bounds, computes the stroke and fill frames and
 * both shaders, and stores the corner radii, while draw only replays them. It must therefore be
 * called after the bounds are set, and again whenever they change, since nothing else here
 * refreshes the frames.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.selvatia.core.bean.wo.ColorWo;

import app.image.AppUtils;

public final class StrokedGradientDrawable extends Drawable {

	public final RectF fillBounds = new RectF(), strokeBounds = new RectF();
	public final Path path = new Path();
	public final float[] radii = new float[8];
	public Shader strokeShader, fillShader;
	public int strokeWidth = 0;
	public final Paint paint = new Paint();


	{
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	public void setGradient(ColorWo color, ColorWo strokeColor, int strokeWidth, int topLeftRadius, int bottomLeftRadius, int topRightRadius, int bottomRightRadius) {
		this.strokeWidth = strokeWidth;
		RectF strokeFrame = this.strokeBounds;
		strokeFrame.set(this.getBounds());
		RectF fillFrame = this.fillBounds;
		fillFrame.set(this.getBounds());
		if (strokeWidth > 0) {
			float desiredStrokeDepthF = strokeWidth;
			float halfStrokeDepth = desiredStrokeDepthF / 2;
			// Stroke 的区域一半放在外面一半放在里面。
			strokeFrame.inset(halfStrokeDepth, halfStrokeDepth);
			// Example: bounds 0,0,100,50 with width 4 give a stroke frame of 2,2,98,48, whose
			// stroke covers 0 to 4 on each side. The fill frame becomes 4,4,96,46 and begins where
			// the stroke ends.
			fillFrame.inset(desiredStrokeDepthF, desiredStrokeDepthF);
			this.strokeShader = AppUtils.createShader(
					strokeColor,
					strokeFrame.left,
					strokeFrame.top,
					strokeFrame.right,
					strokeFrame.bottom);
		} else {
			strokeShader = null;
		}
		this.fillShader = AppUtils.createShader(color, fillFrame.left, fillFrame.top, fillFrame.right, fillFrame.bottom);
		float[] rays = this.radii;
		// Path.addRoundRect expects x,y radius pairs clockwise from top-left, so the parameters
		// are reordered from their signature order.
		rays[0] = rays[1] = topLeftRadius;
		rays[2] = rays[3] = topRightRadius;
		rays[4] = rays[5] = bottomRightRadius;
		rays[6] = rays[7] = bottomLeftRadius;
		this.invalidateSelf();
	}

	@Override
	public void draw(Canvas p1) {
		// A zero or negative width skips the outline pass. The paint is reset to fill afterward
		// because both passes share it.
		if (this.strokeWidth > 0) {
			this.path.reset();
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(this.strokeWidth);
			this.path.addRoundRect(this.strokeBounds, this.radii, Path.Direction.CW);
			this.paint.setShader(this.strokeShader);
			p1.drawPath(this.path, this.paint);
		}
		this.path.reset();
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(0);
		this.path.addRoundRect(this.fillBounds, this.radii, Path.Direction.CW);
		this.paint.setShader(this.fillShader);
		p1.drawPath(this.path, this.paint);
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
