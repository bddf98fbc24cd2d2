/*
 * Runnable that sets an already decoded bitmap on an image view. BitmapLoadTask posts it through
 * the view once decoding has produced a usable bitmap.
 */
package app.effect;

import android.graphics.Bitmap;

import com.selvatia.core.floats.effcts.MyImageView;

public final class BitmapApplyTask implements Runnable {
    public final int mode;
    public final Bitmap bitmap;
    public final MyImageView view;

    public BitmapApplyTask(MyImageView myImageView, Bitmap bitmap, int i) {
        this.mode = i;
        this.view = myImageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Both branches behave the same. The mode only records which load path posted the task.
        switch (this.mode) {
            case 0:
                this.view.setImageBitmap(this.bitmap);
                return;
            default:
                this.view.setImageBitmap(this.bitmap);
                return;
        }
    }
}
