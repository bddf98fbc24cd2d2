/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onError(AdError error);
}
