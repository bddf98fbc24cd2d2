/*
 * Accelerate-decelerate curve squeezed into half of the animation, with mode picking which half.
 */
package app.widget.anim2;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class PulseInterpolator extends AccelerateDecelerateInterpolator {

    public int mode;


    public PulseInterpolator(int i) {
        this.mode = i;
    }

    @Override
    public final float getInterpolation(float f) {
        int i = mode;
        if (i == 0) {
            // Modes 0 and 2 hold at 0 for the first half and then ease. At f = 0.75 the input is
            // 0.5, which gives 0.5.
            return super.getInterpolation(Math.max(0.0f, (f - 0.5f) * 2.0f));
        }
        if (i == 1) {
            return super.getInterpolation(Math.min(1.0f, f * 2.0f));
        }
        if (i == 2) {
            return super.getInterpolation(Math.max(0.0f, (f - 0.5f) * 2.0f));
        }
        // Modes 1, 3 and others ease over the first half and hold at 1 after it. At f = 0.25 the
        // result is 0.5.
        return super.getInterpolation(Math.min(1.0f, f * 2.0f));
    }

    // 只取模式 1，其余都为模式 0
    public PulseInterpolator(int i, int marker) {
        this(i != 1 ? 0 : 1);
    }

    // 只取模式 3，其余都为模式 2
    public PulseInterpolator(int i, Object marker) {
        this(i != 3 ? 2 : 3);
    }
}
