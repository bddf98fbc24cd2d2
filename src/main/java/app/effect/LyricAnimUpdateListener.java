/*
 * Per-frame listener that moves or scales LyricView.lyricText from the animator's current value.
 * Mode 0 and any unlisted mode shift it horizontally, modes 1 and 2 shift it vertically, and mode
 * 3 scales it. The animated value must be a Float, or the cast throws ClassCastException.
 */
package app.effect;

import android.animation.ValueAnimator;
import android.view.View;

import com.selvatia.core.floats.effcts.LyricView;

// 字幕动画更新监听器
// 用于驱动 LyricView 的位移与缩放动画
public final class LyricAnimUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    /**
     * Set once in the constructor; unknown values fall back to horizontal movement.
     */
    public final int mode;
    public final LyricView lyricView;

    public LyricAnimUpdateListener(LyricView lyricView, int i) {
        this.mode = i;
        this.lyricView = lyricView;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
        int i = mode;
        LyricView lyricView = this.lyricView;
        switch (i) {
            case 0:
                // 水平位移
                View lyricView2 = lyricView.lyricText;
                lyricView2.setAlpha(1.0f); // 确保视图是可见的
                // The value is an absolute offset, not a delta: -120 places the text 120 px left
                // of its layout position.
                lyricView2.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 1:
                // 垂直位移
                View lyricView3 = lyricView.lyricText;
                lyricView3.setAlpha(1.0f); // 确保视图是可见的
                lyricView3.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            // Mode 2 does exactly the same as mode 1.
            case 2:
                // 垂直位移
                View lyricView4 = lyricView.lyricText;
                lyricView4.setAlpha(1.0f); // 确保视图是可见的
                lyricView4.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 3:
                // 缩放动画
                View lyricView5 = lyricView.lyricText;
                lyricView5.setAlpha(1.0f); // 确保视图是可见的
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The same value goes to both axes, so scaling stays uniform: 0.5 draws the text
                // at half size in each direction.
                lyricView5.setScaleX(floatValue);
                lyricView5.setScaleY(floatValue);
                break;
            default:
                // 水平位移 (默认)
                View lyricView6 = lyricView.lyricText;
                lyricView6.setAlpha(1.0f); // 确保视图是可见的
                lyricView6.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }
}
