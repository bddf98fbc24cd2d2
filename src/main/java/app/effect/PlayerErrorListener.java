/*
 * Reacts to MediaPlayer errors in two modes: mode 0 resets the texture view's player, and any
 * other mode logs a warning and runs a callback.
 */
package app.effect;

import android.media.MediaPlayer;

import app.callback.ActionCallback;
import app.prefs.DeviceInfo;

import com.selvatia.core.floats.effcts.MyTextureView;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final Object target;

    public PlayerErrorListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.mode) {
            case 0:
                ((MyTextureView) this.target).mediaPlayer.reset();
                // Returning false lets MediaPlayer go on to call the completion listener;
                // returning true below marks the error as handled.
                return false;
            default:
                ActionCallback actionCallback = (ActionCallback) this.target;
                DeviceInfo.logWarn("MediaUtils onError");
                actionCallback.run();
                return true;
        }
    }
}
