/*
 * Holds the asset state a Lottie drawable needs to load fonts: the host view's AssetManager, a
 * MutablePair, font and image maps, and a font file extension that defaults to .ttf.
 */
package lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class AnimationAssets {

    public final AssetManager assets;
    public final MutablePair fontLoader = new MutablePair();
    public final HashMap fontMap = new HashMap();
    public final HashMap imageMap = new HashMap();
    public String fontExtension = ".ttf";

    public AnimationAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a View host there is no Context to read assets from, so assets stays null.
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
