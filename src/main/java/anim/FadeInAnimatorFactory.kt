/*
 * Builds alpha animators that take a view from fully transparent to opaque over 300 ms at constant
 * speed. Each call returns a new ObjectAnimator, but all of them share this factory's single
 * interpolator instance.
 */
package anim

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * fade in animator.
 *
 * 淡入动画
 */
class FadeInAnimatorFactory : AnimatorFactory {
	/**
	 * Animation duration.
	 */
	val duration: Long = 300

	/**
	 * Starting alpha value.
	 */
	val startAlpha: Float = 0F

	/**
	 * Animation interpolator.
	 */
	val interpolator = LinearInterpolator()

	override fun createAnimator(view: View): ObjectAnimator = ObjectAnimator.ofFloat(
		view, "alpha", startAlpha, 1F
	).apply {
		duration = this@FadeInAnimatorFactory.duration
		interpolator = this@FadeInAnimatorFactory.interpolator
	}
}
