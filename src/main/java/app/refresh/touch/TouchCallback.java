package app.refresh.touch;

import android.view.MotionEvent;

/**
 * Touch and gesture callbacks that CustomRefreshLayout feeds to its RefreshTouchHandler.
 */
public interface TouchCallback {
    boolean onDown(MotionEvent e);

    boolean onShowPress(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onLongPress(MotionEvent e);

    /**
     * velocityX/velocityY give the direction; totalX/totalY the speed used for the animation.
     */
    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, float totalX, float totalY);

    boolean dispatchTouchEvent(MotionEvent ev);

    /**
     * Called after the finger is lifted (or the gesture cancelled), once dispatchTouchEvent has
     * seen the event. cancel true skips the release handling.
     */
    void onUp(MotionEvent event, boolean cancel);
}
