/*
 * A view that draws a list of sprites supplied from outside, drawing them in list order on each
 * frame.
 */
package com.selvatia.core.part.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.effect2.BitmapSprite;

public class ParticleField extends View {
    public ArrayList sprites;

    public ParticleField(Context context) {
        super(context);
    }

    public ParticleField(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ParticleField(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing holds the view's own lock, so code that changes the list under the same lock
        // cannot interleave with a frame. sprites must be set before the first draw, or size()
        // throws NullPointerException.
        synchronized (this) {
            for (int i = 0; i < this.sprites.size(); i++) {
                ((BitmapSprite) this.sprites.get(i)).draw(canvas);
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it are seen by later draws.
     */
    public void setParticles(ArrayList<BitmapSprite> sprites) {
        this.sprites = sprites;
    }
}
