/*
 * Receives the outcome of a PixelCopy into the held bitmap. Only on success does it pass that
 * bitmap, the upload view file and the PNG format on to v_2.t0.
 */
package app.effect;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.selvatia.core.utils.FloatFileUtils;

import kotlinx.coroutines.v_2;

public final class PixelCopySaver implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;

    public PixelCopySaver(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        Bitmap bitmap = this.bitmap;
        // Result 0 is PixelCopy.SUCCESS; any other result leaves the bitmap unsaved.
        if (i == 0) {
            v_2.t0(bitmap, FloatFileUtils.uploadViewFile(), Bitmap.CompressFormat.PNG);
        }
    }
}
