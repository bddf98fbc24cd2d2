/*
 * Per-frame listener that writes the animator's Float value into an EmojiJumpView field and then
 * redraws the view. The view instance and the mode are fixed at construction.
 */
package app.widget.anim2;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.a_2;

import com.selvatia.widget.view.EmojiJumpView;

// EmojiJumpView 的动画更新监听器
public final class EmojiJumpUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final EmojiJumpView view;

    public EmojiJumpUpdateListener(EmojiJumpView emojiJumpView, int i) {
        this.mode = i;
        this.view = emojiJumpView;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
        // Mode 0 drives arcHeight; mode 1 and any other value drive emojiBaseline. The animated
        // value must be a Float, or the cast throws.
        int i = mode;
        EmojiJumpView emojiJumpView = view;
        switch (i) {
            case 0:
                int i2 = EmojiJumpView.DEFAULT_FLAG;
                emojiJumpView.getClass();
                // The value is scaled by jumpHeight: 0.5 with jumpHeight 40 gives arcHeight 20.
                emojiJumpView.arcHeight = ((Float) valueAnimator.getAnimatedValue()).floatValue() * emojiJumpView.jumpHeight;
                // invalidate after every write, so the next draw uses the updated field.
                emojiJumpView.invalidate();
                break;
            case 1:
                int i3 = EmojiJumpView.DEFAULT_FLAG;
                emojiJumpView.getClass();
                // emojiBaseline is the result of a_2.a given baseOffset, emojiTop, the value and
                // emojiTop again.
                emojiJumpView.emojiBaseline = a_2.a(emojiJumpView.baseOffset, emojiJumpView.emojiTop, ((Float) valueAnimator.getAnimatedValue()).floatValue(), emojiJumpView.emojiTop);
                emojiJumpView.invalidate();
                break;
            default:
                int i4 = EmojiJumpView.DEFAULT_FLAG;
                emojiJumpView.getClass();
                emojiJumpView.emojiBaseline = a_2.a(emojiJumpView.baseOffset, emojiJumpView.emojiTop, ((Float) valueAnimator.getAnimatedValue()).floatValue(), emojiJumpView.emojiTop);
                emojiJumpView.invalidate();
                break;
        }
    }
}
