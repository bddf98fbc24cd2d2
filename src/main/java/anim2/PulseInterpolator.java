package anim2;

import android.view.animation.Interpolator;

public final class PulseInterpolator implements Interpolator {

    @Override public final float getInterpolation(float t) {
        // Worked values: t=0 gives 0, t=1/6 gives 0.5, t=1/3 peaks at 1, then it falls toward 0
        // near t=1.
        float v = 6 * t;

        // Sine rise over the first third, then a squared sine wave for the rest; 0 outside [0, 1).
        if (v >= 0 && v < (1 - 0.6666666F) * 6) {
            return (float) (0.5 + 0.5 * Math.sin((Math.PI / 2) * (v - 1)));
        } else if (v >= (1 - 0.6666666F) * 6 && v < 6) {
            return (float) Math.pow(0.5 + 0.5 * Math.sin((Math.PI / 3.9999998F) * (v - 8)), 2);
        }

        return 0;
    }
}
