package app.animate;

import app.callback.ResultConsumer;

import com.selvatia.one.view.set.SetAnimate;

/**
 * Receives the animation type chosen in the animation picker of SetAnimate, stores it as
 * AnimateWo.at and refreshes the labels, which also notifies the panel's listener.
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
        animate.animateWo.at = (Integer) value;
        animate.refreshLabels();
    }
}
