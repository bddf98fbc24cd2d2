package app.widget.anim2;

import android.view.animation.Animation;

import com.selvatia.widget.view.CustomLoadingView;

// 加载视图动画监听
public final class LoadingAnimListener implements Animation.AnimationListener {

    public final CustomLoadingView view;

    public LoadingAnimListener(CustomLoadingView customLoadingView) {
        this.view = customLoadingView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        CustomLoadingView customLoadingView = view;
        customLoadingView.originStartAngle = customLoadingView.startAngle;
        customLoadingView.originEndAngle = customLoadingView.endAngle;
        customLoadingView.originRotation = customLoadingView.rotation;
        customLoadingView.startAngle = customLoadingView.endAngle;
        // rotationCount cycles 0, 1, 2, 3, 4, 0. For example, (4 + 1) % 5 = 0.
        customLoadingView.rotationCount = (customLoadingView.rotationCount + 1.0f) % 5.0f;
        customLoadingView.invalidate();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Each fresh start restarts the cycle at 0.
        view.rotationCount = 0.0f;
    }
}
