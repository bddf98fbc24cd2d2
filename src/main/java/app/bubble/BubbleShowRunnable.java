/*
 * Runnable whose type picks one bubble action: type 0 shows the bubble, types 1 to 4 start a drag,
 * flicker, run the open action or dismiss, and any other type marks the content view selected. The
 * first show, when shakeAnimator is still null, builds the icon shake, slides the bubble in from
 * its edge and marks it showing. Later shows only reapply the style and either snap an adaptive
 * bubble to its edge or flicker and reschedule the flicker runnable. All state lives on the
 * BubbleView.
 */
package app.bubble;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.OvershootInterpolator;

import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.core.utils.VibrationHelper;

import app.prefs.DeviceInfo;

public final class BubbleShowRunnable implements Runnable {


    //上下文
    public final BubbleView bubble;
    public final int type;


    public BubbleShowRunnable(BubbleView ctx, int type) {
        this.type = type;
        this.bubble = ctx;
    }

    public void run() {

        switch (type) {
            case 0: {
                final BubbleView self = bubble;
                // shakeAnimator serves as the first-show flag: it is created only in this branch,
                // and the else branch handles every later call.
                if (null == self.shakeAnimator) {


                    // Rotation keyframes are 0, then -10 degrees when pos is 1 or +10 for any
                    // other pos, then back to 0.
                    float[] values = {0, 0, 0};

                    if (self.bubbleData.pos == 1) {
                        values[1] = -10;
                    } else {
                        values[1] = 10;
                    }

                    self.shakeAnimator = ObjectAnimator.ofFloat(self.iconView, "rotation", values);/*初始化*/


                    self.shakeAnimator.setInterpolator(new OvershootInterpolator());

                    self.shakeAnimator.setDuration(300);

                    self.shakeAnimator.setStartDelay(200);


                    self.applyStyle(self.bubbleData);

                    BubbleFo fo = self.bubbleData;

                    self.showing.set(true);

                    int hideWidth;
                    // The slide covers the whole view width when au is set, or only the icon width
                    // otherwise; adaptive records the choice for later moves.
                    if (fo.au) {
                        hideWidth = self.getWidth();
                        self.adaptive = true;
                    } else {
                        hideWidth = fo.getIconWidth();
                        self.adaptive = false;
                    }
                    // Screen width becomes the right-edge base in ViewAnimationUpdater, where a
                    // right-side bubble gets x = screenWidth - value.
                    int offset = DeviceInfo.getScreenWidth();
                    final ValueAnimator animator = ValueAnimator.ofInt(0, hideWidth);

                    animator.setInterpolator(new OvershootInterpolator());

                    animator.setDuration(400);

                    animator.start();

                    //动画更新器
                    animator.addUpdateListener(new ViewAnimationUpdater(self, offset, 1));

                    animator.addListener(new BubbleAnimatorListener(1, self, fo));

                    // Records the current measured height in the bubble info.
                    fo.h = self.getHeight();

                    //动画播放
                    self.shakeAnimator.start();


                } else {


                    self.applyStyle(self.bubbleData);
                    // An adaptive bubble snaps to its edge: on the right, x = screenWidth - width,
                    // so 1080 - 200 = 880; on the left, x = 0.
                    if (self.adaptive) {/*判断是否自适应*/



                        if(self.leftAligned) {
                            self.floatFo.x =(float) (DeviceInfo.getScreenWidth() - self.getWidth());
                        } else{
                            self.floatFo.x = 0f;
                        }


                        FloatManager.INSTANCE.updateLayoutOnUi(((String) self.getTag()), self.floatFo);

                    } else {

                        // A non-adaptive bubble flickers now, and the pending flicker runnable is
                        // removed before it is posted again, so only one is queued; ft is in
                        // seconds, so 3 gives 3000 ms.
                        self.flicker();
                        final Handler handler = self.handler;
                        handler.removeCallbacks(self.flickerRunnable);
                        handler.postDelayed(self.flickerRunnable, self.bubbleData.ft * 1000L);

                    }

                }
                break;
            }
            case 1: {
                final BubbleView self = bubble;
                // Starting a drag sets forwardTouch, gives a short vibration, then calls
                // BubbleHelper.dragClearExpectThisTag with this bubble's tag.
                self.forwardTouch = true;/*拖动开始*/

                VibrationHelper.vibrateShort();
                BubbleHelper.INSTANCE.dragClearExpectThisTag(((String) self.getTag()));
                break;
            }
            case 2: {
                final BubbleView self = (BubbleView) bubble;
                self.flicker();
                break;
            }
            case 3: {
                final BubbleView self = (BubbleView) bubble;

                // Passes the bubble's opC value to onActionClick.
                self.onActionClick(self.bubbleData.opC);
                break;
            }
            case 4: {
                final BubbleView self = (BubbleView) bubble;
                self.dismiss(true);
                break;
            }
            default: {
                final BubbleView self = (BubbleView) bubble;

                self.contentView.setSelected(true);

                break;
            }
        }

    }
}
