/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e;

/**
 * Test control of the ad SDK stand-in. Everything is off by default: GDTAdSdk.start fails and
 * RewardVideoAD.loadAD reports an error. A test turns on what it needs and reads what was shown.
 */
public final class StandInAds {

    private static boolean startSucceeds;
    private static boolean fill;
    private static boolean reward;
    private static int shown;
    private static String lastUserId;
    private static String lastCustomData;

    private StandInAds() {
    }

    /** GDTAdSdk.start reports success (true) or failure (false, the default). */
    public static synchronized void setStartSucceeds(boolean succeeds) {
        startSucceeds = succeeds;
    }

    /** RewardVideoAD.loadAD finds an ad (true) or reports "no ad" (false, the default). */
    public static synchronized void setFill(boolean hasAd) {
        fill = hasAd;
    }

    /** A shown rewarded video calls onReward (true) or not (false, the default). */
    public static synchronized void setReward(boolean grants) {
        reward = grants;
    }

    /** Back to all off, nothing shown. */
    public static synchronized void reset() {
        startSucceeds = false;
        fill = false;
        reward = false;
        shown = 0;
        lastUserId = null;
        lastCustomData = null;
    }

    public static synchronized int shownCount() {
        return shown;
    }

    /** The user id of the server-side verification options of the last shown ad. */
    public static synchronized String lastUserId() {
        return lastUserId;
    }

    /** The custom data of the server-side verification options of the last shown ad. */
    public static synchronized String lastCustomData() {
        return lastCustomData;
    }

    public static synchronized boolean startSucceeds() {
        return startSucceeds;
    }

    public static synchronized boolean fill() {
        return fill;
    }

    public static synchronized boolean reward() {
        return reward;
    }

    public static synchronized void onShown(String userId, String customData) {
        shown++;
        lastUserId = userId;
        lastCustomData = customData;
    }
}
