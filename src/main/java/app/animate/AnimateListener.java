package app.animate;

import app.callback.ResultConsumer;

import com.selvatia.one.view.set.SetAnimate;

/**
 * Receives a choice of a picker of SetAnimate: kind 0 the interpolator (AnimateWo.it), any other
 * kind the animation type (AnimateWo.at). Then the labels are refreshed, which also notifies the
 * panel's listener.
 */
public final class AnimateListener implements ResultConsumer {
    public final SetAnimate animate;
    public final int kind;

    public AnimateListener(SetAnimate animate, int kind) {
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            animate.animateWo.it = (Integer) value;
        } else {
            animate.animateWo.at = (Integer) value;
        }
        animate.refreshLabels();
    }
}
