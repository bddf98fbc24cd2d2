/*
 * Handles the end of playback in two modes. Mode 0 counts completed plays on a texture view and
 * then either reopens its player or dismisses the floating view. Any other mode releases the
 * player held in v_2.a, clears that field and runs the given callback.
 */
package app.effect;

import android.media.MediaPlayer;

import app.callback.ActionCallback;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.effcts.MyTextureView;

import kotlinx.coroutines.v_2;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public MediaCompletionListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                // Replays until the repeat count is reached; a count of 0 or less repeats forever
                MyTextureView myTextureView = (MyTextureView) this.target;
                // The counter is raised before the check. If playState starts at 0 and the count
                // is 3, the third completion makes playState 3 and the view is dismissed instead
                // of replayed.
                myTextureView.playState++;
                int i = myTextureView.videoFo.c;
                if (i <= 0 || myTextureView.playState < i) {
                    myTextureView.openMediaPlayer();
                    return;
                } else {
                    FloatManager.INSTANCE.dismissOnUi((String) myTextureView.getTag());
                    return;
                }
            default:
                ActionCallback actionCallback = (ActionCallback) this.target;
                // Clearing the field right after release keeps later code from using the released
                // player through it.
                v_2.a.release();
                v_2.a = null;
                actionCallback.run();
                return;
        }
    }
}
