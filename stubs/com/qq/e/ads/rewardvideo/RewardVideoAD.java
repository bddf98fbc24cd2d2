/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.StandInAds;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A rewarded video. Callbacks come on the main thread. loadAD reports "no ad" unless
 * StandInAds.setFill(true); showAD calls onReward only after StandInAds.setReward(true).
 */
public class RewardVideoAD {

    /** Code of the "no ad" error. */
    public static final int NO_AD = 5004;

    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener feedbackListener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        main.post(() -> {
            if (StandInAds.fill()) {
                loaded = true;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(new AdError(NO_AD, "ad SDK stand-in: no ad"));
            }
        });
    }

    /** 0: a video ad. */
    public int getRewardAdType() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD() {
        if (!isValid()) {
            main.post(() -> listener.onError(new AdError(NO_AD, "ad SDK stand-in: no ad to show")));
            return;
        }
        shown = true;
        StandInAds.onShown(options == null ? null : options.userId, options == null ? null : options.customData);
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            if (StandInAds.reward()) {
                Map<String, Object> map = new HashMap<>();
                map.put("transId", UUID.randomUUID().toString());
                listener.onReward(map);
            }
        });
    }
}
