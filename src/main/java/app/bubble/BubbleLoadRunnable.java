/*
 * Runnable with two jobs chosen by type: type 0 copies the bubble's measured height into its info
 * and refreshes the floating window, and any other type loads the bubble image and then posts
 * BubbleBitmapRunnable to the view to set the icon.
 */
package app.bubble;

import android.graphics.Bitmap;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.floats.bubble.BubbleView;

import io.github.doodle.enums.ClipType;

import java.util.Objects;

import kotlinx.coroutines.v_2;

public final class BubbleLoadRunnable implements Runnable {
    public final int type;

    public final BubbleView bubble;
    public final BubbleFo bubbleInfo;

    public BubbleLoadRunnable(BubbleView ctx, BubbleFo p, int type) {
        this.type = type;
        this.bubble = ctx;
        this.bubbleInfo = p;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                final BubbleView self = bubble;
                final BubbleFo info = bubbleInfo;
                // getHeight is 0 until the view is laid out, so the stored height is whatever is
                // measured when this runs.
                info.h = self.getHeight();
                self.refreshWindow(info);
                break;
            }
            default: {
                final BubbleView self = bubble;
                final BubbleFo p = bubbleInfo;

                // 加载背景图并应用到气泡
                final Bitmap bitmap = v_2.u(
                        p.bd,
                        p.is, p.is, ClipType.CENTER_CROP, R.mipmap.logo,
                        !Objects.equals(self.getTag(), "BubbleView"),
                        true
                );


                // A null or recycled bitmap leaves the bubble unchanged; otherwise it is applied
                // here and the icon update is queued on the view with type 1.
                if (bitmap != null && !bitmap.isRecycled()) {
                    self.applyBitmap(bitmap, p);

                    self.post(new BubbleBitmapRunnable(self, bitmap, p, 1));


                }
                break;
            }

        }
    }
}
