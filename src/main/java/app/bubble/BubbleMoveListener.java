/*
 * Animator listener that slides a bubble horizontally: each frame turns the animated int into the
 * x of the bubble's float layout, picking one of four formulas from leftAligned and adaptive, and
 * then pushes the layout to FloatManager by the view's tag.
 */
package app.bubble;

import android.animation.ValueAnimator;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleView;

public final class BubbleMoveListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleView bubble;
    public final int leftOffset;
    public final int rightOffset ;

    public BubbleMoveListener(BubbleView ctx, int left,int right) {
        this.bubble=ctx;
        this.leftOffset=left;
        this.rightOffset=right;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final BubbleView self = bubble;
        final int offset = (int) animation.getAnimatedValue();
        // Example for leftAligned and adaptive: leftOffset 1080, width 200 and value 50 give x =
        // 1080 - 200 + 50 = 930.
        if (self.leftAligned) {//当前在右
            if (self.adaptive) {//自适应
                    self.floatFo.x = leftOffset - (float) self.getWidth() + (float) offset;
            } else {//不自适应
                    self.floatFo.x = leftOffset - rightOffset - (float) offset;
            }

        } else {//在左面
            if (self.adaptive) {//自适应
                    self.floatFo.x = -(float) offset;
            } else {//不自适应
                    self.floatFo.x = rightOffset - (float) self.getWidth() + (float) offset;
            }
        }
            // The tag must be a String, or this cast throws.
            FloatManager.INSTANCE.updateLayoutOnUi(((String) self.getTag()), self.floatFo);
    }
}
