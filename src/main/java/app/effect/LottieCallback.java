/*
 * Links a Lottie view to two callbacks. Progress values passed to accept are applied to the view
 * and redrawn, and run dismisses the floating view whose key is the view's tag.
 */
package app.effect;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.effcts.MyLottieView;

public final class LottieCallback implements ActionCallback, ResultConsumer {
    public final MyLottieView lottieView;

    public LottieCallback(MyLottieView myLottieView) {
        lottieView = myLottieView;
    }

    @Override
    public final void run() {
        FloatManager.INSTANCE.dismissOnUi((String) this.lottieView.getTag());
    }

    @Override
    public final void accept(Object obj) {
        Float f = (Float) obj;
        // A null progress value is skipped, so the view keeps its last frame.
        if (f != null) {
            this.lottieView.setProgress(f);
            this.lottieView.invalidate();
        }
    }
}
