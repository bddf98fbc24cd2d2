/*
 * Plays a GIF in a float window from a GifFo. setData skips data whose hash repeats, moves or
 * resizes the window from the so object, and releases the previous GifDrawable. It then builds a
 * new one from a file for bd, falls back to the bundled default GIF, and starts it at the given
 * speed. When du is positive, restartTask is posted to run after du seconds. That task is removed
 * on each new data and on detach.
 */
package com.selvatia.core.floats.effcts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.GifFo;
import com.selvatia.core.floats.FloatManager;

import app.prefs.DeviceInfo;

import java.io.File;

import okio.t_2;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;

import app.effect.DelayedViewTask;

import app.account.PermissionUtils;

public class MyGifView extends GifImageView implements FloatWindowHost {

    /**
     * Both start at 0; a lastSizeHash of 0 marks the first call, before any size has been
     * recorded.
     */
    public int lastSizeHash, lastDataHash;
    public GifDrawable gifDrawable = null;
    public GifFo gifFo;
    public final DelayedViewTask restartTask = new DelayedViewTask(0, this);

    public final Handler handler;

    /**
     * setFloatFo must be called before setData, because setData writes into this object's fields.
     */
    public FloatFo floatFo;

    public MyGifView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        handler = new Handler();
    }

    @Override
    public final void setData(FloatFoProvider data) {
        if (data instanceof GifFo == false) {
            return;
        }
        this.gifFo = (GifFo) data;

        int dataHash = gifFo.hashCode();
        if (dataHash == lastDataHash) {
            return;
        }
        lastDataHash = dataHash;
        // A restart still pending from the previous data is removed before the new drawable is
        // built.
        removeCallbacks(restartTask);
        int sizeHash = gifFo.so.hashCode();
        // On the first call the window is moved only when PermissionUtils.isAccessDenied() is
        // true; after that it is moved whenever the size hash changes. In every case the new hash
        // is stored.
        if (lastSizeHash == 0) {
            if (PermissionUtils.isAccessDenied()) {
                floatFo.x = gifFo.so.x;
                floatFo.y = gifFo.so.y;
                floatFo.w = gifFo.so.w;
                floatFo.h = gifFo.so.h;
                FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
            }
        } else if (sizeHash != lastSizeHash) {
            floatFo.x = gifFo.so.x;
            floatFo.y = gifFo.so.y;
            floatFo.w = gifFo.so.w;
            floatFo.h = gifFo.so.h;
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }
        lastSizeHash = sizeHash;

        // The old drawable is stopped, recycled and dropped before a new one is created.
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
        // so.a is a transparency percentage: 40 gives alpha 0.6.
        setAlpha((100 - gifFo.so.a) / 100f);
        try {
            if (t_2.g0(gifFo.bd)) {
                // A bd that starts with "http" is looked up through t_2.B. If that file does not
                // exist, t_2.o is called with bd and the same file object is checked again. Any
                // other bd is opened as a local path.
                if (gifFo.bd.startsWith("http")) {
                    File file = t_2.B(gifFo.bd);
                    if (file != null && file.exists()) {
                        gifDrawable = new GifDrawable(file);
                    } else {
                        t_2.o(gifFo.bd);
                        if (file != null && file.exists()) {
                            gifDrawable = new GifDrawable(file);
                        }
                    }
                } else {
                    File file = new File(gifFo.bd);
                    if (file.exists()) {
                        gifDrawable = new GifDrawable(file);
                    }
                }
            }
        } catch (Exception e) {
            // An exception while opening leaves gifDrawable null, so the default GIF below is
            // tried; the error is reported and not rethrown.
            DeviceInfo.reportError("MyGifView error", e, false, false);
        }
        // The default resource is used whenever no file produced a drawable, including when t_2.g0
        // rejects bd.
        if (gifDrawable == null) try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.default_gif);
        } catch (Exception e) {
            DeviceInfo.reportError("GifDrawable error", e, false, false);
        }

        if (gifDrawable != null) {
            // sp is divided by 100 before it reaches setSpeed(), so 150 becomes 1.5.
            gifDrawable.setSpeed(gifFo.sp / 100f);
            setImageDrawable(gifDrawable);
            gifDrawable.start();
            if (gifFo.du > 0) {
                // du is in seconds: 3 posts the restart 3000 ms later.
                postDelayed(restartTask, gifFo.du * 1000L);
            }
        }
    }

    @Override
    public FloatFoProvider getData() {
        // Returns the GifFo rather than any base data; it is null until a GifFo arrives.
        return gifFo;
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


    @Override
    public final void invalidateDrawable(Drawable dr) {
        // Handler() was bound to the constructing thread's looper, so each drawable invalidation
        // is re-posted and runs on that thread.
        handler.post(() -> {
            super.invalidateDrawable(dr);
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        // When the view leaves its window, the restart is cancelled and the drawable is
        // recycled.
        removeCallbacks(restartTask);
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
        super.onDetachedFromWindow();
    }
}
