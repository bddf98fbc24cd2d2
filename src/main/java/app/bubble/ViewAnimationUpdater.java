/*
 * Frame listener shared by four animations chosen by type: types 0 and 1 slide a floating unread
 * view or bubble in from its screen edge and push the new x through FloatManager, type 2 scrolls
 * lyric text, and any other type stores one ball's bounce offset in BallPulseView. The offset
 * field means something different for each type: the right-edge base for slides, a scroll start
 * for lyrics, and an array index for the ball view.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.view.View;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleUnreadView;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.core.floats.effcts.LyricView;
import com.selvatia.widget.refresh.Footer.BallPulseView;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View target;
    public final int offset;

    public ViewAnimationUpdater(View target, int width, int type) {
        this.type = type;
        this.target = target;
        this.offset = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0: {
                final BubbleUnreadView self = (BubbleUnreadView) target;


                // The check skips setAlpha once alpha is already 1.
                if (self.getAlpha() != 1.0f) {
                    self.setAlpha(1.0f);
                }
                final int offset1 = (int) animation.getAnimatedValue();
                // Right side: x = offset - value, so 1080 - 150 = 930; left side: x = value -
                // width, so the view moves out from beyond x 0.
                if (self.isLeftSide) {
                    self.layoutParams.x = this.offset - offset1;
                } else {


                    self.layoutParams.x = -self.getWidth() + offset1;

                }

                // 更新位置
                FloatManager.INSTANCE.updateLayoutOnUi(((String) self.getTag()), self.layoutParams);

                break;
            }
            case 1: {

                final BubbleView self= (BubbleView) target;
                if (self.getAlpha() != 1.0f) {
                    self.setAlpha(1.0f);
                }
                final int offset1 = (int) animation.getAnimatedValue();
                // Same formulas as type 0, written to the bubble's float layout instead of its
                // layoutParams.
                if (self.leftAligned) {
                    self.floatFo.x = this.offset - offset1;
                } else {


                    self.floatFo.x = -self.getWidth() + offset1;

                }

                // 更新位置
                FloatManager.INSTANCE.updateLayoutOnUi(((String) self.getTag()), self.floatFo);
                break;
            }
            case 2: {
                final LyricView self= (LyricView) target;
                //滚动位置
                int move = (int) (((float) animation.getAnimatedValue()) + this.offset);

                // The animated value must be a Float; offset shifts it, so a value of 40 with
                // offset 100 scrolls to x 140.
                self.lyricText.scrollTo(move, 0);
                break;
            }
            default: {
                final BallPulseView self= (BallPulseView) target;
                // The value must be a Float, and offset is the ball's index, so it must lie within
                // translations; postInvalidate asks for a redraw from any thread.
                float tranY = (float) animation.getAnimatedValue();

                self.translations[this.offset] = tranY;
                self.postInvalidate();
                break;
            }
        }
    }
}
