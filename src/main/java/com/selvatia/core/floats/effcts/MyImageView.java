/*
 * Shows an image in a float window from an ImageFo. setData applies the transparency, moves or
 * resizes the window when the size hash changes, and queues a BitmapLoadTask on CoreManager's
 * executor. The task gets argument 0 for a window tagged "image_f" and 1 otherwise.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.widget.ImageView;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.ImageFo;
import com.selvatia.core.floats.FloatManager;

import java.util.Objects;

import okio.t_2;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;

import app.effect.BitmapLoadTask;

public class MyImageView extends ImageView implements FloatWindowHost {

    public static final int DEFAULT_FLAG = 0;

    public ImageFo imageFo;
    /**
     * setFloatFo must be called before setData, because setData writes into this object's fields
     * and reads its tag.
     */
    public FloatFo floatFo;
    public int lastSizeHash;

    public MyImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        if (data instanceof ImageFo == false) {
            return;
        }
        this.imageFo = (ImageFo) data;

        // When t_2.i0 accepts bd, setData stops before alpha, layout or loading, so the view keeps
        // what it showed before.
        if (t_2.i0(imageFo.bd)) {
            return;
        }
        setAlpha((100 - this.imageFo.a) / 100f);
        int sizeHash = imageFo.sizeHashCode();
        // lastSizeHash starts at 0, so the first call lays out the window unless the size hash is
        // 0. For example, alpha uses the same percentage rule as the other views: an a of 20 gives
        // 0.8.
        if (sizeHash != lastSizeHash) {
            floatFo.x = this.imageFo.x;
            floatFo.y = this.imageFo.y;
            floatFo.w = this.imageFo.w;
            floatFo.h = this.imageFo.h;
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
            lastSizeHash = sizeHash;
        }

        if (Objects.equals(floatFo.tag, "image_f")) {
            CoreManager.INSTANCE.execute(new BitmapLoadTask(this, 0));
        } else if (!t_2.i0(imageFo.bd)) {
            CoreManager.INSTANCE.execute(new BitmapLoadTask(this, 1));
        }
    }

    @Override
    public FloatFoProvider getData() {
        return imageFo;
    }

    @Override
    public final boolean isAttached() {
        return false;
    }

    @Override
    public FloatFo getFloatFo() {
        return floatFo;
    }

    @Override
    public void setFloatFo(FloatFo floatFo) {
        this.floatFo = floatFo;
    }

}
