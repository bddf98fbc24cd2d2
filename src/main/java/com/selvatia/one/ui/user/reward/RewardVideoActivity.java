/*
 * Loads a reward video ad, shows it once ready, and keeps a per-day reward counter in preferences.
 * initData creates the ad with this activity as its listener and starts loading. onADLoad fills an
 * AdVo with price and type data, attaches it and the stored user id as server-side verification
 * options, and shows the ad only if it is unshown and still valid. onReward updates the counter,
 * and each failure path in onADLoad and onError closes the screen.
 */
package com.selvatia.one.ui.user.reward;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.repo.model.one.vo.AdVo;

import app.ad.ResultMessageHandler;
import app.prefs.DateUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.account.KeyValueStore;

public class RewardVideoActivity extends BaseActivity implements RewardVideoADListener {

    public RewardVideoAD rewardVideoAd;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reward_video;
    }

    @Override
    public final void initData() {
        // Reuses an ad object kept from an earlier call, so a repeat initData reloads the same
        // instance.
        RewardVideoAD rewardVideoAD = rewardVideoAd;
        if (rewardVideoAD == null) {
            rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this, false);
            rewardVideoAD.setNegativeFeedbackListener(new ResultMessageHandler(26));
        }
        rewardVideoAd = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    @Override
    public final void onADLoad() {
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd == null) return;
        AdVo adVo = new AdVo();
        adVo.eCpmLevel = rewardVideoAd.getECPMLevel();
        adVo.eCpm = rewardVideoAd.getECPM();
        // Reward ad type 0 maps to adType 0 and also records the video duration, type 1 maps to 1,
        // and any other type maps to 3.
        if (rewardVideoAd.getRewardAdType() == 0) {
            adVo.adType = 0;
            adVo.videoDuration = rewardVideoAd.getVideoDuration();
        } else if (rewardVideoAd.getRewardAdType() == 1) {
            adVo.adType = 1;
        } else {
            adVo.adType = 3;
        }
        rewardVideoAd.isValid();
        KeyValueStore store = PreferenceStore.diskStore;
        store.getInt("user-id", 0);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(v_2.E0(adVo))
                .setUserId(String.valueOf(store.getInt("user-id", 0)))
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);

        // An already shown ad is never replayed; the user is told to request a new ad and the
        // screen closes.
        if (rewardVideoAd.hasShown()) {
            t_2.K0("此条广告已经展示过，请再次请求广告后进行广告展示！", false);
            finish();
            return;
        }

        if (rewardVideoAd.isValid()) {
            rewardVideoAd.showAD();
        } else {
            t_2.K0("激励视频广告已过期，请再次请求广告后进行广告展示！", false);
            finish();
        }
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onADShow() {
    }

    @Override
    public final void onADExpose() {
    }

    @Override
    public final void onReward(Map map) {
        Objects.toString(map.get("transId"));

        // A new day, compared as yyyy-MM-dd strings, resets the counter: with MAX_AD unset (20)
        // the first reward stores 19, each later one that day stores one less, and the clamp holds
        // it at 0.
        final String aDate = PreferenceStore.getString("adDate");
        final String now = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
        if (Objects.equals(aDate, now)) {
            int aTimes = PreferenceStore.getInt("adTimes", PreferenceStore.getInt("MAX_AD", 20));
            aTimes--;
            if (aTimes < 0) aTimes = 0;
            PreferenceStore.putInt("adTimes", aTimes);
        } else {
            PreferenceStore.putString("adDate", now);
            int aTimes = PreferenceStore.getInt("MAX_AD", 20);
            aTimes--;
            PreferenceStore.putInt("adTimes", aTimes);
        }
    }

    @Override
    public final void onADClick() {
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onError(AdError adError) {
        // Logs the SDK's message and code, tells the user to request a new ad, and closes the
        // screen.
        DeviceInfo.logWarn("RewardVideoActivity onError" + adError.getErrorMsg() + " code=" + adError.getErrorCode());
        t_2.K0("广告展示出错，请再次请求广告后进行广告展示", false);
        finish();
    }

    /**
     * Leaves out the super call, so the back key does nothing while this screen is showing.
     */
    @Override
    public final void onBackPressed() {
    }
}
