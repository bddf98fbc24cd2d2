package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter4.animation.ItemAnimator;

/**
 * Builds an ObjectAnimator that targets the given view. As an ItemAnimator it can be set as a
 * BaseQuickAdapter's item animation.
 */
public interface AnimatorFactory extends ItemAnimator {
    ObjectAnimator createAnimator(View target);

    @Override
    default Animator animator(View view) {
        return createAnimator(view);
    }
}
