/*
 * Starts an animated drawable when its view is attached to a window and stops it when the view is
 * detached. For an ImageView, the animatable is the view's current drawable; any other view is
 * used itself if it implements Animatable. Both callbacks catch every Throwable, so an animation
 * failure never reaches the caller that dispatches attach events.
 */
package app.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class AnimatableAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        try {
            Animatable animatable;
            if (view instanceof ImageView) {
                Drawable d = ((ImageView) view).getDrawable();
                // A missing drawable or a drawable that does not animate gives null, and then the
                // callback does nothing.
                animatable = (d instanceof Animatable) ? (Animatable) d : null;
            } else {
                animatable = (view instanceof Animatable) ? (Animatable) view : null;
            }
            // Checking isRunning first keeps start from being called again on an animation that is
            // already playing.
            if (animatable != null && !animatable.isRunning()) {
                animatable.start();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        try {
            Animatable animatable;
            if (view instanceof ImageView) {
                Drawable d = ((ImageView) view).getDrawable();
                animatable = (d instanceof Animatable) ? (Animatable) d : null;
            } else {
                animatable = (view instanceof Animatable) ? (Animatable) view : null;
            }
            // Stop is only called on a running animation, matching the check made on attach.
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        } catch (Throwable e) {
        }
    }
}
