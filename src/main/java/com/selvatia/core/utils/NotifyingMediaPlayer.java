/*
 * A MediaPlayer that runs a stop hook before the player actually stops.
 */
package com.selvatia.core.utils;

import android.media.MediaPlayer;

public final class NotifyingMediaPlayer extends MediaPlayer {
    public OnStopListener onStopListener;

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    @Override // android.media.MediaPlayer
    public final void stop() {
        OnStopListener onStopListener = this.onStopListener;
        // The listener is cast to UserVipCallback, so any other OnStopListener implementation
        // throws ClassCastException. Its callback runs before super.stop.
        if (onStopListener != null) {
            ((UserVipCallback) onStopListener).callback.run();
        }
        super.stop();
    }
}
