package com.dornedor.kny.shimeji.ads;

import android.app.Activity;
import android.view.View;

import com.dornedor.kny.shimeji.BuildConfig;
import com.dornedor.kny.shimeji.server.config.ConfigConstants;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The app's one entry to ads: banners, popups at most once per ad_time, rewarded ads through
 * UnityAdsManager. Muting (VIP) is stored under ConfigConstants.PREF_AD_ENABLE.
 */
public class AdsManager {

    private static AdsManager instance;

    private final UnityAdsManager mUnityAdsManager = new UnityAdsManager();
    private final InterstitialModel mInterstitialModel = new InterstitialModel();

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        mUnityAdsManager.init(activity, BuildConfig.DEBUG);
    }

    private boolean isAdEnabled() {
        return SharedPreferenceUtil.getInstance().getBoolean(ConfigConstants.PREF_AD_ENABLE);
    }

    public void showBanner(PublisherAdView adView) {
        if (isAdEnabled()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new PublisherAdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a popup when ads are on and ad_time (milliseconds, from the server) has passed since
     * the last one; otherwise tells the listener it did not show.
     */
    public void showPopup(PopupAdsListener listener) {
        long now = System.currentTimeMillis();
        long adTime = SharedPreferenceUtil.getInstance().getLong(ConfigConstants.PREF_AD_TIME, 0);
        if (isAdEnabled() && now - mInterstitialModel.getLastTimeShow() >= adTime) {
            mInterstitialModel.setLastTimeShow(now);
            mUnityAdsManager.showPopup(listener);
        } else {
            listener.OnShowFail();
        }
    }

    public void showReward(RewardAdListener listener) {
        mUnityAdsManager.showReward(listener);
    }

    public void muteAdsForever() {
        SharedPreferenceUtil.getInstance().putBoolean(ConfigConstants.PREF_AD_ENABLE, false);
    }

    public void enableAd() {
        SharedPreferenceUtil.getInstance().putBoolean(ConfigConstants.PREF_AD_ENABLE, true);
    }
}
