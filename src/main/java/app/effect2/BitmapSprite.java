/*
 * Draws one bitmap as a rounded rectangle and moves it over time. update(timeMs) sets translateX,
 * translateY and rotation from the start values, velocities and accelerations at the time since
 * startTime, then lets each modifiers entry adjust the sprite; draw(canvas) builds its matrix from
 * those fields. modifiers must be non-null before update is called.
 */
package app.effect2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import animation.TransitionStep;

import java.util.List;

public final class BitmapSprite {

    public final Bitmap bitmap;
    public final Paint paint;
    public final Matrix matrix;
    public final int roundness;
    public LightingColorFilter colorFilter;
    public int pivotX;
    public int pivotY;
    public float translateX;
    public float translateY;
    public float scale;
    public int alpha;
    public float rotation;
    public float startRotation;
    public float angularVelocity;
    public float velocityX;
    public float velocityY;
    public float startX;
    public float startY;
    public float accelerationX;
    public float accelerationY;
    public long startTime;
    public long duration;
    public List modifiers;

    public BitmapSprite(Bitmap bitmap, int argb, int roundness) {
        this.scale = 1.0F;
        this.alpha = 255;
        this.startRotation = 0.0F;
        this.angularVelocity = 0.0F;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.matrix = new Matrix();
        this.paint = new Paint();
        this.roundness = roundness;
        this.bitmap = bitmap;
        // -1 leaves colorFilter null; any other value tints by multiplying each channel and adding
        // nothing.
        if (argb != -1) {
            this.colorFilter = new LightingColorFilter(argb, 0);
        }
        // Painting through a clamped shader makes drawRoundRect fill its shape with the bitmap's
        // pixels rather than a flat color.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
    }

    public final void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        // Rotation and scale both use the pivot; translation is applied last.
        matrix.reset();
        matrix.postRotate(this.rotation, (float) this.pivotX, (float) this.pivotY);
        matrix.postScale(this.scale, this.scale, (float) this.pivotX, (float) this.pivotY);
        matrix.postTranslate(this.translateX, this.translateY);
        Paint paint = this.paint;
        paint.setAlpha(this.alpha);
        LightingColorFilter filter = this.colorFilter;
        if (filter != null) {
            paint.setColorFilter(filter);
        }
        canvas.setMatrix(matrix);
        Bitmap bitmap = this.bitmap;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        int i = this.roundness;
        // Radii are roundness/200 of each side: a 200x100 bitmap with roundness 50 gets radii 50
        // and 25.
        canvas.drawRoundRect(0.0F, 0.0F, width, height, (((float) i) / 200.0F) * ((float) bitmap.getWidth()), (((float) i) / 200.0F) * ((float) bitmap.getHeight()), paint);
    }

    public final boolean update(long timeMs) {
        long elapsedTime = timeMs - this.startTime;
        // Elapsed time equal to duration still updates.
        if (elapsedTime > this.duration) {
            return false;
        }
        float dt = (float) elapsedTime;
        // t is in ms: startX 10 and velocityX 0.1 at 500 ms give 60.
        this.translateX = this.startX + this.velocityX * dt + this.accelerationX * dt * dt;
        this.translateY = this.startY + this.velocityY * dt + this.accelerationY * dt * dt;
        // Degrees per second: 90 over 2000 ms adds 180.
        this.rotation = this.startRotation + (this.angularVelocity * dt) / 1000.0F;
        // Modifiers run last, so they can overwrite these fields.
        for (int i = 0; i < this.modifiers.size(); i++) {
            ((TransitionStep) this.modifiers.get(i)).apply(this, elapsedTime);
        }
        return true;
    }
}
