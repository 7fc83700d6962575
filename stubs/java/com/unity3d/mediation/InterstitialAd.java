/*
 * Stand-in for Unity Mediation's InterstitialAd: load loads while the device is online, else
 * fails; show reports shown, then closed. Callbacks run on the main looper; each step is logged (tag AdsStandIn).
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.util.Log;

import com.unity3d.mediation.errors.LoadError;

public class InterstitialAd {
    public enum AdState { UNLOADED, LOADED, SHOWING }

    private final Activity activity;
    private AdState state = AdState.UNLOADED;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public AdState getAdState() {
        return state;
    }

    public void load(IInterstitialAdLoadListener listener) {
        UnityMediation.post(() -> {
            if (!UnityMediation.online(activity)) {
                Log.i(UnityMediation.TAG, "interstitial failed to load: no network");
                listener.onInterstitialFailedLoad(this, LoadError.NETWORK_ERROR, "no network");
                return;
            }
            state = AdState.LOADED;
            Log.i(UnityMediation.TAG, "interstitial loaded");
            listener.onInterstitialLoaded(this);
        });
    }

    public void show(IInterstitialAdShowListener listener) {
        UnityMediation.post(() -> {
            state = AdState.SHOWING;
            Log.i(UnityMediation.TAG, "interstitial shown");
            listener.onInterstitialShowed(this);
        });
        UnityMediation.post(() -> {
            state = AdState.UNLOADED;
            Log.i(UnityMediation.TAG, "interstitial closed");
            listener.onInterstitialClosed(this);
        });
    }
}
