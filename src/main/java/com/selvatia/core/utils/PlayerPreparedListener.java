/*
 * When a player finishes preparing, calls start on a static field of another class and ignores the
 * player passed in.
 */
package com.selvatia.core.utils;

import android.media.MediaPlayer;

import kotlinx.coroutines.v_2;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        v_2.a.start();
    }
}
