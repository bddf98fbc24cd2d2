/*
 * Ties a texture view's surface to its player in mode 0. The first surface texture that becomes
 * available is wrapped in a Surface and the player is opened. When the texture is destroyed, both
 * the Surface and the player are released and their fields set to null, so the next availability
 * callback builds them again.
 */
package app.effect;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.selvatia.core.floats.effcts.MyTextureView;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final int mode;
    public final Object target;

    public SurfaceListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.mode) {
            case 0:
                MyTextureView myTextureView = (MyTextureView) this.target;
                Surface surface = myTextureView.surface;
                if (surface != null) {
                    surface.release();
                    myTextureView.surface = null;
                }
                MediaPlayer mediaPlayer = myTextureView.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    myTextureView.mediaPlayer = null;
                }
                // Returning true tells TextureView it may release the SurfaceTexture itself. The
                // other modes return false and keep it.
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        switch (this.mode) {
            case 0:
                MyTextureView myTextureView = (MyTextureView) this.target;
                // The null check stops a repeated availability callback from creating a second
                // Surface and reopening the player while one is still held.
                if (myTextureView.surface == null) {
                    myTextureView.surface = new Surface(surfaceTexture);
                    myTextureView.openMediaPlayer();
                    return;
                }
                return;
            default:
                new Surface(surfaceTexture).lockCanvas(null);
                androidx.appcompat.graphics.drawable.a_2.A(this.target);
                throw null;
        }
    }

    /**
     * Size changes and frame updates need no handling here.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
