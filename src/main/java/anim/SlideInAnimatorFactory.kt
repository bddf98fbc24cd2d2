/*
 * Builds horizontal slide-in animators: the view's translationX starts one root-view width off to
 * the left or right and eases to zero on a decelerating curve. The side is chosen each time
 * createAnimator runs, from the mutable direction field.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Slides in from left or right side.
 *
 * 开始滑动动画工厂
 * @property direction 滑入方向，DIRECTION_LEFT 从左侧，其他从右侧
 * @property duration 动画时长
 */
class SlideInAnimatorFactory(
    var direction: Int,
    val duration: Long
) : AnimatorFactory {

    /**
     * Any direction other than DIRECTION_RIGHT becomes DIRECTION_LEFT.
     */
    constructor(direction: Int) : this(
        if (direction == DIRECTION_RIGHT) DIRECTION_RIGHT else DIRECTION_LEFT,
        400
    )

    /**
     * Animation interpolator.
     */
    val interpolator = DecelerateInterpolator(1.8f)

    /**
     * The offset is read from the root view at call time, so before layout the width is 0 and the
     * view does not move. With a 1080 px root, a left slide runs from -1080 to 0.
     */
    override fun createAnimator(view: View): ObjectAnimator {
        return when (direction) {
            DIRECTION_LEFT -> {
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    -view.rootView.width.toFloat(),
                    0f
                ).apply {
                    duration = this@SlideInAnimatorFactory.duration
                    interpolator = this@SlideInAnimatorFactory.interpolator
                }
            }
            else -> {
                // Every value other than DIRECTION_LEFT lands here, so a direction of 5 passed to
                // the primary constructor slides in from the right.
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    view.rootView.width.toFloat(),
                    0f
                ).apply {
                    duration = this@SlideInAnimatorFactory.duration
                    interpolator = this@SlideInAnimatorFactory.interpolator
                }
            }
        }
    }

    companion object {
        const val DIRECTION_LEFT = 0
        const val DIRECTION_RIGHT = 1
    }
}
