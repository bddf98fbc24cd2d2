package app.listener2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a loaded drawable on its image view; posted to the UI thread.
 */
public final class DrawableUpdate implements Runnable {
    public final ImageView imageView;
    public final Drawable drawable;

    public DrawableUpdate(ImageView imageView, Drawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        imageView.setImageDrawable(drawable);
    }
}
