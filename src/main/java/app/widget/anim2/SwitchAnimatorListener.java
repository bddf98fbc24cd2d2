package app.widget.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvatia.widget.view.CustomSwitch;

// 开关滑块动画监听: 动画期间忽略点击
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {

    public final CustomSwitch view;

    public SwitchAnimatorListener(CustomSwitch view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.animating = false;
        view.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.animating = false;
    }
}
