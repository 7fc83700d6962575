/*
 * Stand-in for Unity Mediation's RewardedAd: load always loads; show reports shown, rewarded,
 * then closed. Callbacks run on the main looper; each step is logged (tag AdsStandIn).
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.util.Log;

public class RewardedAd {
    public RewardedAd(Activity activity, String adUnitId) {
    }

    public void load(IRewardedAdLoadListener listener) {
        UnityMediation.post(() -> {
            Log.i(UnityMediation.TAG, "rewarded ad loaded");
            listener.onRewardedLoaded(this);
        });
    }

    public void show(IRewardedAdShowListener listener) {
        UnityMediation.post(() -> {
            Log.i(UnityMediation.TAG, "rewarded ad shown");
            listener.onRewardedShowed(this);
        });
        UnityMediation.post(() -> {
            Log.i(UnityMediation.TAG, "rewarded ad rewarded");
            listener.onUserRewarded(this, new IReward() {
            });
        });
        UnityMediation.post(() -> {
            Log.i(UnityMediation.TAG, "rewarded ad closed");
            listener.onRewardedClosed(this);
        });
    }
}
