/*
 * Stand-in for the Tencent ad SDK (com.qq.e.*), which no package registry serves. It has only the
 * members the app calls. It never shows an ad or grants a reward: the SDK does not start, and
 * every ad request fails with "no ad", unless a test says otherwise through com.qq.e.StandInAds.
 */
package com.qq.e.ads.rewardvideo;

public final class ServerSideVerificationOptions {

    final String userId;
    final String customData;

    private ServerSideVerificationOptions(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public static final class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId, customData);
        }
    }
}
