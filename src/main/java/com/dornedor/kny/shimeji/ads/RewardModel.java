/*
 * Mutable holder for one rewarded video ad and its display state, kept the same way as
 * InterstitialModel: a show flag, a reload flag and the last time it was shown. Setters return
 * this so they can be chained.
 */
package com.dornedor.kny.shimeji.ads;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardModel {
    private RewardedVideoAd ad;
    private boolean isShow;
    private boolean isReloaded;
    private long lastTimeShow;

    /**
     * Defaults are showable, not reloaded and lastTimeShow 0; ad stays null until setAd.
     */
    public RewardModel() {
        this.isShow = true;
        this.isReloaded = false;
        this.lastTimeShow = 0;
    }

    public RewardedVideoAd getAd() {
        return ad;
    }

    public long getLastTimeShow() {
        return lastTimeShow;
    }

    public boolean isReloaded() {
        return isReloaded;
    }

    public boolean isShow() {
        return isShow;
    }

    public RewardModel setAd(RewardedVideoAd ad) {
        this.ad = ad;
        return this;
    }

    public RewardModel setLastTimeShow(long lastTimeShow) {
        this.lastTimeShow = lastTimeShow;
        return this;
    }

    public RewardModel setReloaded(boolean reloaded) {
        isReloaded = reloaded;
        return this;
    }

    public RewardModel setShow(boolean show) {
        isShow = show;
        return this;
    }
}
