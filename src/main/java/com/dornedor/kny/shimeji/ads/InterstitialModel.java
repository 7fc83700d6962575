/*
 * Mutable holder for one interstitial ad and its display state: whether it may be shown, whether
 * it has been reloaded, and when it was last shown. Every setter returns the same instance so
 * calls can be chained; nothing here touches the ad itself.
 */
package com.dornedor.kny.shimeji.ads;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialModel{
    private PublisherInterstitialAd ad;
    private boolean isShow;
    private boolean isReloaded;
    private long lastTimeShow;

    /**
     * A new model starts showable, not reloaded and with lastTimeShow 0, and its ad is null until
     * setAd is called.
     */
    public InterstitialModel() {
        this.isShow = true;
        this.isReloaded = false;
        this.lastTimeShow = 0;
    }

    public PublisherInterstitialAd getAd() {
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

    public InterstitialModel setAd(PublisherInterstitialAd ad) {
        this.ad = ad;
        return this;
    }

    public InterstitialModel setLastTimeShow(long lastTimeShow) {
        this.lastTimeShow = lastTimeShow;
        return this;
    }

    public InterstitialModel setReloaded(boolean reloaded) {
        isReloaded = reloaded;
        return this;
    }
    public InterstitialModel setShow(boolean show) {
        isShow = show;
        return this;
    }

}
