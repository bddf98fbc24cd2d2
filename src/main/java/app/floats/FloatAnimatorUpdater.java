package app.floats;

import android.animation.ValueAnimator;

import com.selvatia.core.floats.ball.MusicCoverView;
import com.selvatia.widget.view.CustomSwitch;

/**
 * Applies an animated float to its target. Kind 1 springs the music cover back along its drag
 * angle, kind 8 moves a switch thumb.
 */
public final class FloatAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FloatAnimatorUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 1: {
                MusicCoverView view = (MusicCoverView) target;
                view.dragDistance = value;
                view.offsetX = (float) (value * Math.cos(view.dragAngle));
                view.offsetY = (float) (value * Math.sin(view.dragAngle));
                view.invalidate();
                break;
            }
            default: {
                CustomSwitch view = (CustomSwitch) target;
                view.thumbX = value;
                view.invalidate();
                break;
            }
        }
    }
}
