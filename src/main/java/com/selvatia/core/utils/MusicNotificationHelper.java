/*
 * Decides whether a status-bar notification belongs to music playback. It also holds process-wide
 * slots for transport actions and one shared metadata callback. The static fields are shared by
 * every caller, so whatever code assigns them replaces the previous action for everyone.
 */
package com.selvatia.core.utils;

import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import app.callback.ActionCallback;

public abstract class MusicNotificationHelper {
    /**
     * Typed as ContentIntentAction, while the other slots take any ActionCallback, such as a
     * MediaControlAction or NotificationActionAction.
     */
    public static ContentIntentAction contentAction;
    public static ActionCallback nextAction;
    public static ActionCallback pauseAction;
    public static ActionCallback playAction;
    public static ActionCallback prevAction;
    /**
     * A single instance reused for every registration, so unregistering it by reference removes
     * the same object.
     */
    public static final MediaMetadataCallback metadataCallback = new MediaMetadataCallback();

    public static boolean isMusicNotification(StatusBarNotification statusBarNotification) {
        Bundle bundle = statusBarNotification.getNotification().extras;
        // A notification without extras is rejected, even when its package is on the list below.
        if (bundle == null) {
            return false;
        }
        // A media session token in the extras accepts the notification regardless of its package.
        if (statusBarNotification.getNotification().extras.containsKey("android.mediaSession")) {
            return true;
        }
        String packageName = statusBarNotification.getPackageName();
        // Without a session token and without a package name, the notification cannot be matched
        // and is rejected.
        if (packageName == null) {
            return false;
        }
        // Otherwise the package name must equal one entry of a fixed list exactly. Prefixes and
        // variants not listed return false.
        return packageName.equals("com.huawei.mediacontroller") || packageName.equals("com.netease.cloudmusic") || packageName.equals("com.tencent.qqmusic") || packageName.equals("com.tencent.qqmusiclite") || packageName.equals("com.kugou.android") || packageName.equals("com.miui.player") || packageName.equals("com.yibasan.lizhifm") || packageName.equals("com.android.mediacenter") || packageName.equals("cmccwm.mobilemusic") || packageName.equals("com.tencent.blackkey") || packageName.equals("com.kuss.rewind") || packageName.equals("com.sixyin.wuyin_app") || packageName.equals("com.aimp.player") || packageName.equals("fm.xiami.main") || packageName.equals("com.shoujiduoduo.dj") || packageName.equals("remix.myplayer") || packageName.equals("com.maxmpz.audioplayer") || packageName.equals("com.kugou.android.lite") || packageName.equals("com.kugou.viper") || packageName.equals("cn.kuwo.player") || packageName.equals("com.apple.android.music") || packageName.equals("com.spotify.music") || packageName.equals("code.name.monkey.retromusic") || packageName.equals("com.kapp.youtube.final") || packageName.equals("com.dirror.music") || packageName.equals("com.kabouzeid.gramophone") || packageName.equals("com.hiby.music") || packageName.equals("com.piyush.music") || packageName.equals("com.audiomack") || packageName.equals("com.android.bbkmusic") || packageName.equals("com.oppo.music") || packageName.equals("com.salt.music") || packageName.equals("com.luna.music") || packageName.equals("com.heytap.music");
    }
}
