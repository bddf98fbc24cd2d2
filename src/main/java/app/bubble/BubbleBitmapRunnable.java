/*
 * Runnable posted to a bubble view's thread that puts a loaded bitmap into the bubble's icon view,
 * with a radius factor taken from the bubble info.
 */
package app.bubble;

import android.graphics.Bitmap;

import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.floats.bubble.BubbleView;

public final class BubbleBitmapRunnable implements Runnable {


    public BubbleBitmapRunnable(BubbleView ctx, Bitmap bitmap, BubbleFo info, int type) {
        this.type = type;
        self = ctx;
        this.bitmap = bitmap;
        this.info = info;
    }

    public final Bitmap bitmap;
    public final BubbleFo info;
    public final int type;

    public void run() {


        // Type 0 and every other type run the same steps, so the type value does not change the
        // result.
        switch (this.type) {
            case 0: {

                final BubbleView view = this.self;

                //获取头像半径
                final float flo = this.info.ir / 200f;

                // The radius factor is info.ir / 200 in float, so ir 100 gives 0.5 and ir 150
                // gives 0.75 without truncation.
                view.iconView.setImage(this.bitmap, flo);

                break;
            }
            default:{
                final BubbleView view = this.self;
                //获取头像半径
                final float floa = this.info.ir / 200f;
                view.iconView.setImage(this.bitmap, floa);
                break;
            }
        }

    }


    public final BubbleView self;
}
