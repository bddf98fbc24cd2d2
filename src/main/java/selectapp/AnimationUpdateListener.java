/*
 * Per-frame callback shared by three animations, and mode decides how view and target are cast.
 * Modes 0 and 1 scale the target view uniformly to the animated value. They also call v_2.H0 with
 * the TextView and a colour once the value crosses 1.5: mode 1 when it falls below, mode 0 when it
 * rises above. Other modes write the value into a BubbleView's floatFo.x and ask FloatManager to
 * relayout the float whose key is the target string.
 */
package selectapp;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;

import kotlinx.coroutines.v_2;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final View view;
    /**
     * Cast per mode: a View in modes 0 and 1, a String float key otherwise. A mismatch throws
     * ClassCastException in onAnimationUpdate.
     */
    public final Object target;

    public AnimationUpdateListener(View view, Object obj, int i) {
        this.mode = i;
        this.view = view;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View v = this.view;
        Object target = this.target;
        switch (mode) {
            case 1: {
                TextView textView = (TextView) v;
                View view1 = (View) target;
                int i = SelectAppActivity.DEFAULT_FLAG;
                // The cast unboxes a Float, so the animator must produce float values; an int
                // animator would fail here.
                float value = (float) animation.getAnimatedValue();
                // In an animation from 2.0 to 1.0, the first frame under 1.5 (say 1.4) applies the
                // link colour, and every later frame applies it again.
                if (value < 1.5F) {
                    v_2.H0(textView, v_2.z(R.color.common_link_color));
                }
                view1.setScaleX(value);
                view1.setScaleY(value);
                break;
            }
            default: {
                BubbleView bubbleView = (BubbleView) v;
                String xValueKey = (String) target;
                int i = BubbleView.DEFAULT_FLAG;
                float value = (float) animation.getAnimatedValue();
                // x comes straight from the animated value, so the animator's start and end values
                // are the bubble's start and end positions.
                bubbleView.floatFo.x = value;
                FloatManager.INSTANCE.updateLayoutOnUi(xValueKey, bubbleView.floatFo);
                break;
            }
            case 0: {
                TextView textView = (TextView) v;
                View view0 = (View) target;
                int i = SelectAppActivity.DEFAULT_FLAG;
                float value = (float) animation.getAnimatedValue();
                // Mirror of mode 1: from 1.0 up to 2.0, each frame above 1.5 applies common_text
                // instead.
                if (value > 1.5F) {
                    v_2.H0(textView, v_2.z(R.color.common_text));
                }
                view0.setScaleX(value);
                view0.setScaleY(value);
                break;
            }
        }
    }

}
