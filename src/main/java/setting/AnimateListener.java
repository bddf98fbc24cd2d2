package setting;

import app.callback.ActionTrigger;

import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.one.view.set.SetAnimate;

/**
 * Value listener of the four seek bars of SetAnimate. Kind 0 writes the duration d, 1 the
 * gradient centre gc, 2 the gradient direction gd and 3 the gradient length gl; then the panel's
 * listener is told.
 */
public final class AnimateListener implements ActionTrigger {
    public final SetAnimate animate;
    public final AnimateWo animateWo;
    public final int kind;

    public AnimateListener(SetAnimate animate, AnimateWo animateWo, int kind) {
        this.animate = animate;
        this.animateWo = animateWo;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // SetSeekBar passes a boxed float; the fields are whole numbers.
        int v = (int) ((Float) value).floatValue();
        switch (kind) {
            case 0:
                animateWo.d = v;
                break;
            case 1:
                animateWo.gc = v;
                break;
            case 2:
                animateWo.gd = v;
                break;
            default:
                animateWo.gl = v;
                break;
        }
        if (animate.listener != null) {
            animate.listener.run();
        }
    }
}
