/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
