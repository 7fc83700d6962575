/*
 * Callbacks for a rewarded ad: reward earned, ad closed, and load or show failed.
 */
package com.dornedor.kny.shimeji.ads;

public interface RewardAdListener {
    void OnRewarded();
    void OnClose();
    void OnShowFail();
}
