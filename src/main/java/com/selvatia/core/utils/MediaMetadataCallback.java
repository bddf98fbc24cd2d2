/*
 * A session callback that forwards the current track title and playback position to the lyric
 * helper singleton.
 */
package com.selvatia.core.utils;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.LyricHelper;

public final class MediaMetadataCallback extends MediaController.Callback {
    @Override // android.media.session.MediaController.Callback
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // Null metadata passes a null title on, rather than leaving the previous title in place.
        if (mediaMetadata != null) {
            LyricHelper.INSTANCE.updateMetaTitle(mediaMetadata.getString("android.media.metadata.TITLE"));
        } else {
            LyricHelper.INSTANCE.updateMetaTitle(null);
        }
    }

    @Override // android.media.session.MediaController.Callback
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        if (playbackState == null) {
            return;
        }
        // State 3 is PlaybackState.STATE_PLAYING, so paused, buffering and stopped all count as
        // not playing.
        boolean isPlaying = playbackState.getState() == 3;
        // The position is pushed only while the lyric float view is showing. Otherwise the state
        // change is ignored.
        if (FloatManager.INSTANCE.isViewShow("lyric")) {
            LyricHelper.INSTANCE.updateLyricPosition(isPlaying, playbackState.getPosition());
        }
    }
}
