/*
 * Holds a Lottie image folder, the map of image assets and the host view's application context.
 * setImageBitmap swaps one asset's bitmap under a static lock shared by every instance.
 */
package lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

public final class ImageAssetStore {

    public static final Object lock = new Object();
    public final Context appContext;
    public final String imageFolder;
    public final Map imageAssets;

    public ImageAssetStore(Drawable.Callback callback, String folder, Map map) {
        if (!TextUtils.isEmpty(folder)) {
            // Adds a trailing slash when missing, so "images" becomes "images/"; a null or empty
            // folder is kept as given.
            if (folder.charAt(folder.length() - 1) != '/') {
                folder = folder.concat("/");
            }
            imageFolder = folder;
        } else {
            imageFolder = folder;
        }
        this.imageAssets = map;
        if (!(callback instanceof View)) {
            appContext = null;
            return;
        }
        appContext = ((View) callback).getContext().getApplicationContext();
    }

    /**
     * key must be present in imageAssets, or the lookup returns null and the call throws.
     */
    public final void setImageBitmap(String key, Bitmap bitmap) {
        synchronized (lock) {
            ((LottieImageAsset) imageAssets.get(key)).setBitmap(bitmap);
        }
    }
}
