/*
 * Drags a floating window with the finger and, on release, can snap it to a screen edge. Each move
 * adds the finger's raw-coordinate delta to the FloatFo's x and y and clamps them to the screen.
 * applyPosition then updates the layout through FloatManager and saves the position for the
 * current orientation. downRawX and downRawY hold the last finger position between events and are
 * zeroed on release so the next gesture starts fresh.
 */
package app.floatwindow;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.graphics.drawable.a_2;

import com.airbnb.lottie.AnimatorUpdateDispatcher;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleView;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import kotlinx.coroutines.v_2;

public final class VelveVioListener implements View.OnTouchListener {
    /**
     * Shared window state: onTouch writes x and y into it, and applyPosition reads them back for
     * layout and storage.
     */
    public final FloatFo floatFo;
    public float downRawX = 0.0f;
    public float downRawY = 0.0f;
    /**
     * Screen size is captured once in the constructor, so clamping and snapping use these values
     * even if the screen later rotates.
     */
    public final Rect screenBounds;
    public final boolean bubbleMode;

    public VelveVioListener(FloatFo floatFo) {
        this.floatFo = floatFo;
        this.screenBounds = new Rect();
        this.screenBounds.right = DeviceInfo.getScreenWidth();
        this.screenBounds.bottom = DeviceInfo.getScreenHeight();
        // Tags containing "bubbles" skip horizontal clamping while dragging and are never saved by
        // applyPosition.
        this.bubbleMode = floatFo.tag.contains("bubbles");
    }

    public final void applyPosition() {
        FloatManager.INSTANCE.updateLayoutOnUi(floatFo.tag, floatFo);
        // Tags starting with "#Script" or containing "bubbles" move on screen, but their position
        // is not stored.
        if (floatFo.tag.startsWith("#Script") || floatFo.tag.contains("bubbles")) {
            return;
        }
        FloatFo fb = floatFo;
        String tag = fb.tag;
        float x = fb.x;
        float y = fb.y;
        // The position is truncated to int and stored under separate portrait and landscape
        // entries, so each orientation keeps its own spot.
        if (DeviceInfo.isPortrait()) {
            PreferenceStore.putString(a_2.o(tag, "Ver2"), v_2.E0(new Int2Wo((int) x, (int) y)));
        } else {
            PreferenceStore.putString(a_2.o(tag, "Hor2"), v_2.E0(new Int2Wo((int) x, (int) y)));
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A zero baseline means no baseline is set yet, either after the ACTION_UP reset
                // or when ACTION_DOWN was missed; taking the current point makes the first delta
                // zero instead of a jump measured from the origin.
                if (downRawX == 0 && downRawY == 0) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }

                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;

                float x = floatFo.x + dx;
                float y = floatFo.y + dy;

                // 边界处理
                if (!bubbleMode) {
                    // 边界处理
                    if (x < 0) {
                        // Example with screen width 1080 and view width 200: an x of -30 becomes 0
                        // and an x of 950 becomes 880, keeping the view fully visible.
                        x = 0;
                    } else if (x > screenBounds.right - v.getWidth()) {
                        x = screenBounds.right - v.getWidth();
                    }
                }
                // Vertical clamping applies in every mode, bubbles included.
                if (y < 0) {
                    y = 0;
                } else if (y > screenBounds.bottom - v.getHeight()) {
                    y = screenBounds.bottom - v.getHeight();
                }

                floatFo.x = x;
                floatFo.y = y;

                applyPosition();

                // Rebasing on the current point makes the next delta incremental rather than
                // cumulative from the start of the gesture.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only styles 13 and 16 snap on release; any other style leaves the window where
                // it was dropped.
                int style = floatFo.s;
                // 自动吸附屏幕边缘
                if (style == 13 || style == 16) {
                    float x;
                    if (style == 16) {
                        // Style 16 leaves half the view off-screen: with screen width 1080 and
                        // view width 200, a drop at x 700 targets 1080 - 100 = 980, and a drop at
                        // 300 targets -100.
                        if (floatFo.x <= DeviceInfo.getScreenWidth() / 2F) {
                            // 吸附边缘贴住屏幕左边
                            x = -v.getWidth() / 2f;
                        } else {
                            x = screenBounds.right - v.getWidth() / 2f;
                        }
                    } else {
                        // 吸附到窗口左侧或者右侧边缘
                        if (floatFo.x <= DeviceInfo.getScreenWidth() / 2F) {
                            // view 的左边和容器的左边对齐
                            x = 0;
                        } else {
                            // Style 13 keeps the view fully on screen, so the same 200-wide view
                            // dropped at 700 targets 880.
                            x = screenBounds.right - v.getWidth();
                        }
                    }

                    if (v instanceof BubbleView) {
                        // x is exactly 0 only for a style 13 left snap; a style 16 left snap is
                        // negative, so it stores 0.
                        if (x == 0) {
                            PreferenceStore.putInt("bhd", 1);
                        } else {
                            PreferenceStore.putInt("bhd", 0);
                        }
                        BubbleView view = (BubbleView) v;
                        // leftAligned is read back from the value just stored, so it is true
                        // whenever 0 was written.
                        view.leftAligned = PreferenceStore.getInt("bhd", 0) == 0;
                        BubbleView.refresh(view);
                    }

                    // Animates from the dropped x to the snap target; floatFo.x itself is not set
                    // to the target here.
                    ValueAnimator animator = ValueAnimator.ofFloat(floatFo.x, x);
                    animator.addUpdateListener(new AnimatorUpdateDispatcher(3, this));
                    animator.start();
                }
                // Zeroing marks the baseline as unset, so a later ACTION_MOVE without an
                // ACTION_DOWN rebuilds it.
                downRawX = 0;
                downRawY = 0;
                break;
            }
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
