package anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds an ObjectAnimator that targets the given view.
 */
public interface AnimatorFactory {
    ObjectAnimator createAnimator(View target);
}
