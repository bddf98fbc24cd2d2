package pl.droidsonroids.gif;

/**
 * Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable), see GifDrawable.
 */
public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
