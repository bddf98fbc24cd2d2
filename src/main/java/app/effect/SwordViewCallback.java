/*
 * Feeds angle values into a sword view through accept and redraws it, and dismisses the floating
 * view whose key is the view's tag through run.
 */
package app.effect;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.effcts.SwordView;

public final class SwordViewCallback implements ActionCallback, ResultConsumer {
    public final SwordView view;

    public SwordViewCallback(SwordView swordView) {
        view = swordView;
    }

    @Override
    public final void run() {
        FloatManager.INSTANCE.dismissOnUi((String) this.view.getTag());
    }

    @Override
    public final void accept(Object obj) {
        SwordView swordView = this.view;
        Float f = (Float) obj;
        swordView.getClass();
        // Each call replaces the angle outright and forces a redraw.
        swordView.angle = f;
        swordView.invalidate();
    }
}
