/*
 * Shared animator listener whose mode picks the view and the action. Mode 0 starts an
 * EmojiJumpView's fade and bounce animators when the animation ends. Mode 1 randomizes the emoji
 * when the animation starts and starts the jump animator when it ends. Any other mode dismisses a
 * QuickReplyDialog float by its tag.
 */
package app.widget.anim2;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.dialogs.QuickReplyDialog;
import com.selvatia.widget.view.EmojiJumpView;

// 动画开始/结束监听 复用类
// 此类用于处理不同视图的动画生命周期事件
public final class AnimatorStartEndListener extends AnimatorListenerAdapter {

    public final int mode;
    public final View view;

    public AnimatorStartEndListener(int i, View view) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = mode;
        View view = this.view;
        switch (i) {
            case 0:
                // 表情弹跳视图：启动后续的两个动画
                EmojiJumpView emojiJumpView = (EmojiJumpView) view;
                emojiJumpView.fadeAnimator.start();
                emojiJumpView.bounceAnimator.start();
                break;
            case 1:
                // 表情弹跳视图：启动后续动画
                ((EmojiJumpView) view).jumpAnimator.start();
                break;
            default:
                // 快捷回复弹窗：关闭并移除
                String str = (String) ((QuickReplyDialog) view).getTag();
                FloatManager.INSTANCE.dismissOnUi((String) str);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only mode 1 reacts to the start of an animation; all other modes return here.
        if (mode != 1) {
            return;
        }
        EmojiJumpView.randomizeEmoji((EmojiJumpView) view);
    }
}
