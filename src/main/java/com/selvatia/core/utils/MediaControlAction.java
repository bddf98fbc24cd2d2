/*
 * An action that sends one transport command to a media session. The kind chosen at construction
 * selects the command: 0 skips to next, 1 to previous, 2 pauses, and any other value plays.
 */
package com.selvatia.core.utils;

import android.media.session.MediaController;

import app.callback.ActionCallback;

public final class MediaControlAction implements ActionCallback {
    public final MediaController controller;
    public final int kind;

    public MediaControlAction(MediaController mediaController, int kind) {
        this.kind = kind;
        this.controller = mediaController;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        // Transport controls are fetched from the controller on each run rather than stored.
        MediaController mediaController = this.controller;
        switch (this.kind) {
            case 0:
                mediaController.getTransportControls().skipToNext();
                return;
            case 1:
                mediaController.getTransportControls().skipToPrevious();
                return;
            case 2:
                mediaController.getTransportControls().pause();
                return;
            // Kind 3, and any value outside 0 to 2, resumes playback.
            default:
                mediaController.getTransportControls().play();
                return;
        }
    }
}
