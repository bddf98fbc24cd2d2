/*
 * Starts the texture view's player as soon as it reports that it is prepared, so playback begins
 * without a separate start call.
 */
package app.effect;

import android.media.MediaPlayer;

import com.selvatia.core.floats.effcts.MyTextureView;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MyTextureView textureView;

    public PlayerPreparedListener(MyTextureView myTextureView) {
        this.textureView = myTextureView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.textureView.mediaPlayer.start();
    }
}
