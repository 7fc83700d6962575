/*
 * Wraps Unity Mediation for one activity. init stores the activity, reads the game, interstitial
 * and rewarded unit ids from string resources, and starts the SDK, logging whether that worked.
 * showPopup and showReward each create a new ad, load it, and show it as soon as the load callback
 * arrives. They turn SDK events into calls on the caller's PopupAdsListener or RewardAdListener.
 * init must run first, because both show methods use the activity and ids it sets; before that
 * mActivity is null and the ids are empty. Nothing is preloaded or kept between calls.
 */
package com.dornedor.kny.shimeji.ads;

import android.app.Activity;
import android.content.Context;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

public class UnityAdsManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by init from the context passed in, and used as the host for every ad built afterwards.
     */
    private Activity mActivity;
    private String app_id = "";
    /**
     * popup_id and reward_id are read from resources in init; a show call made before init would
     * build its ad with these empty strings.
     */
    private String popup_id = "";
    private String reward_id = "";
    /**
     * These hold only the latest ad built by a show call, and each call overwrites them. The
     * callbacks act on the instance the SDK passes in, not on these fields.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    /**
     * The context must be an Activity: it is cast without a check, so any other Context throws
     * ClassCastException here before the SDK is started.
     */
    public void init(Context mContext, boolean isDebug) {
        mActivity = (Activity) mContext;

        app_id = mContext.getString(R.string.unity_game_id);
        popup_id = mContext.getString(R.string.unity_popup_id);
        reward_id = mContext.getString(R.string.unity_reward_id);

        // Initialisation is asynchronous, and its listener only logs the outcome. A failure is not
        // passed to any caller, and the show methods load ads without checking whether it
        // finished.
        UnityMediation.initialize(InitializationConfiguration.builder().setGameId(app_id)
                .setInitializationListener(new IInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        LogUtil.d(TAG, "Unity Mediation is successfully initialized.");
                    }

                    @Override
                    public void onInitializationFailed(SdkInitializationError sdkInitializationError, String s) {
                        LogUtil.d(TAG, "Unity Mediation Failed to Initialize : " + s);
                    }
                })
                .build());
    }

    /**
     * Builds, loads and shows a new interstitial on each call. The listener gets OnClose after the
     * ad is dismissed, and OnShowFail when either the load or the show fails, so it cannot tell
     * those two failures apart. The listener is called without a null check.
     */
    public void showPopup(PopupAdsListener listener) {
        interstitialAd = new InterstitialAd(mActivity, popup_id);
        // Logs the new ad's state before load is requested.
        LogUtil.d(TAG, "unity-showPopup: " + interstitialAd.getAdState());
        interstitialAd.load(new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                LogUtil.d(TAG, "onInterstitialLoaded");
                // The ad is shown inside the load callback, so it appears whenever loading
                // finishes, which can be some time after showPopup has returned.
                interstitialAd.show(new IInterstitialAdShowListener() {
                    @Override
                    public void onInterstitialShowed(InterstitialAd interstitialAd) {
                        LogUtil.d(TAG, "onInterstitialShowed");
                    }

                    @Override
                    public void onInterstitialClicked(InterstitialAd interstitialAd) {
                        LogUtil.d(TAG, "onInterstitialClicked");
                    }

                    @Override
                    public void onInterstitialClosed(InterstitialAd interstitialAd) {
                        LogUtil.d(TAG, "onInterstitialClosed");
                        listener.OnClose();
                    }

                    @Override
                    public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String s) {
                        LogUtil.d(TAG, "onInterstitialFailedShow");
                        listener.OnShowFail();
                    }
                });
            }

            @Override
            public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String s) {
                LogUtil.d(TAG, "onInterstitialFailedLoad");
                // A failed load is reported as OnShowFail; OnClose is not called on this path.
                listener.OnShowFail();
            }
        });
    }

    public void showReward(RewardAdListener listener) {
        // Every call builds a fresh rewarded ad. Close, reward and failed load or show events are
        // passed on to the listener.
        rewardedAd = new RewardedAd(mActivity, reward_id);
        rewardedAd.load(new IRewardedAdLoadListener() {
            @Override
            public void onRewardedLoaded(RewardedAd rewardedAd) {
                LogUtil.d(TAG, "onRewardedLoaded");
                // As with the interstitial, the rewarded ad is shown straight from the load
                // callback.
                rewardedAd.show(new IRewardedAdShowListener() {
                    @Override
                    public void onRewardedShowed(RewardedAd rewardedAd) {
                        LogUtil.d(TAG, "onRewardedShowed");
                    }

                    @Override
                    public void onRewardedClicked(RewardedAd rewardedAd) {
                        LogUtil.d(TAG, "onRewardedClicked");
                    }

                    @Override
                    public void onRewardedClosed(RewardedAd rewardedAd) {
                        LogUtil.d(TAG, "onRewardedClosed");
                        listener.OnClose();
                    }

                    @Override
                    public void onUserRewarded(RewardedAd rewardedAd, IReward iReward) {
                        LogUtil.d(TAG, "onUserRewarded");
                        // The reward comes through its own callback, separate from OnClose, so a
                        // caller that handles only OnClose never learns the ad was watched to the
                        // end.
                        listener.OnRewarded();
                    }

                    @Override
                    public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError showError, String s) {
                        LogUtil.d(TAG, "onRewardedFailedShow");
                        listener.OnShowFail();
                    }
                });
            }

            @Override
            public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError loadError, String s) {
                LogUtil.d(TAG, "onRewardedFailedLoad");
                // As on the interstitial path, a load failure reaches the listener as OnShowFail,
                // with neither OnRewarded nor OnClose.
                listener.OnShowFail();
            }
        });
    }
}
