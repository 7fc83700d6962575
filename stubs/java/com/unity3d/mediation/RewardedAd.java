/*
 * Stand-in for Unity Mediation's RewardedAd: load loads while the device is online, else fails;
 * show reports shown, rewarded, then closed. Callbacks run on the main looper; each step is
 * logged (tag AdsStandIn).
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.util.Log;

import com.unity3d.mediation.errors.LoadError;

public class RewardedAd {
    private final Activity activity;

    public RewardedAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void load(IRewardedAdLoadListener listener) {
        UnityMediation.post(() -> {
            if (!UnityMediation.online(activity)) {
                Log.i(UnityMediation.TAG, "rewarded ad failed to load: no network");
                listener.onRewardedFailedLoad(this, LoadError.NETWORK_ERROR, "no network");
                return;
            }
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
