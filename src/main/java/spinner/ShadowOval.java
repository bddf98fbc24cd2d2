/*
 * Oval shape that draws a circle with a soft radial shadow ring around it. Both circles are
 * centred on the spinner drawable's bounds, not on the shape's own.
 */
package spinner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

public final class ShadowOval extends OvalShape {
    public final Paint paint = new Paint();
    public final int radius;
    public final int size;
    public final SpinnerDrawable spinner;

    public ShadowOval(SpinnerDrawable spinnerDrawable, int i, int i2) {
        super();
        spinner = spinnerDrawable;
        radius = i;
        size = i2;
        // The gradient is centred at half the size and reaches out to radius, fading from its
        // first colour to fully transparent.
        float f = i2 / 2;
        paint.setShader(new RadialGradient(f, f, i, new int[]{1023410176, 0}, null, Shader.TileMode.CLAMP));
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        SpinnerDrawable spinnerDrawable = this.spinner;
        int centerX = spinnerDrawable.getBounds().centerX();
        int centerY = spinnerDrawable.getBounds().centerY();
        float f = (float) centerX;
        float f2 = (float) centerY;
        // The shadow circle's radius is size/2 plus radius, with integer halving. For size 40 and
        // radius 5 that is 20 + 5 = 25, while the circle itself is drawn at 20 with the caller's
        // paint.
        int i = this.size;
        // Shadow ring first, then the circle itself on top
        canvas.drawCircle(f, f2, (float) ((i / 2) + this.radius), this.paint);
        canvas.drawCircle(f, f2, (float) (i / 2), paint);
    }
}
