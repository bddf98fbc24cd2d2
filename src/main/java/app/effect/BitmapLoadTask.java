/*
 * Decodes the view's image source at a target size with centre-crop clipping. If that yields a
 * live bitmap, it posts a BitmapApplyTask through the view's post, so the bitmap is set on the
 * view's own thread rather than on whichever thread runs this task.
 */
package app.effect;

import android.graphics.Bitmap;

import com.selvatia.core.floats.effcts.MyImageView;

import io.github.doodle.enums.ClipType;

import app.prefs.DeviceInfo;

import kotlinx.coroutines.v_2;

public final class BitmapLoadTask implements Runnable {
    public final int mode;
    public final MyImageView view;

    public BitmapLoadTask(MyImageView myImageView, int i) {
        this.mode = i;
        this.view = myImageView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 always decodes at screen size
                Bitmap bitmap = v_2.u(this.view.imageFo.bd, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight(), ClipType.CENTER_CROP, -1, true, false);
                // A null or already recycled result posts nothing, so the view keeps whatever it
                // showed before.
                if (bitmap != null && !bitmap.isRecycled()) {
                    MyImageView myImageView = this.view;
                    myImageView.post(new BitmapApplyTask(myImageView, bitmap, 0));
                    break;
                }
                return;
            default:
                // A size of -1 falls back to the screen size
                MyImageView myImageView2 = this.view;
                // Width and height fall back independently. With w 300 and h -1 on a 1080x2340
                // screen, the decode target is 300x2340.
                int i = myImageView2.imageFo.w;
                if (i == -1) {
                    i = DeviceInfo.getScreenWidth();
                }
                myImageView2 = this.view;
                int i2 = myImageView2.imageFo.h;
                if (i2 == -1) {
                    i2 = DeviceInfo.getScreenHeight();
                }
                Bitmap sizedBitmap = v_2.u(myImageView2.imageFo.bd, i, i2, ClipType.CENTER_CROP, -1, true, false);
                if (sizedBitmap != null && !sizedBitmap.isRecycled()) {
                    MyImageView myImageView3 = this.view;
                    myImageView3.post(new BitmapApplyTask(myImageView3, sizedBitmap, 1));
                    break;
                }
                return;
        }
    }
}
