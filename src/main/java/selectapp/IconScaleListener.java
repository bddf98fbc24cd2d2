/*
 * Animator callback that scales one ImageView uniformly to each animated value. Both mode branches
 * do the same, so mode does not change the result.
 */
package selectapp;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.selvatia.one.ui.plugin.app.SelectAppActivity;

public final class IconScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final ImageView icon;

    /**
     * The ImageView is the only target; the int only picks the switch branch.
     */
    public IconScaleListener(ImageView imageView, int i) {
        this.mode = i;
        this.icon = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ImageView imageView = this.icon;
        switch (mode) {
            case 1: {
                int i = SelectAppActivity.DEFAULT_FLAG;
                // The animated value must be a Float. A value of 1.2 sets both scales to 1.2,
                // enlarging the icon by 20 percent around its pivot.
                float value = (float) animation.getAnimatedValue();
                imageView.setScaleX(value);
                imageView.setScaleY(value);
                break;
            }
            default: {
                int i = SelectAppActivity.DEFAULT_FLAG;
                float value = (float) animation.getAnimatedValue();
                imageView.setScaleX(value);
                imageView.setScaleY(value);
                break;
            }
        }
    }

}
