/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.StandInAds;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    private GDTAdSdk() {
    }

    /** Only keeps the app id; nothing is started. */
    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** Answers on the main thread: failure unless StandInAds.setStartSucceeds(true). */
    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.startSucceeds()) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new Exception("ad SDK stand-in: no ad network (app id " + appId + ")"));
            }
        });
    }
}
