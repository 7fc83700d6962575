/* Stand-in for Unity Mediation's IRewardedAdShowListener. */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public interface IRewardedAdShowListener {
    void onRewardedShowed(RewardedAd ad);

    void onRewardedClicked(RewardedAd ad);

    void onRewardedClosed(RewardedAd ad);

    void onUserRewarded(RewardedAd ad, IReward reward);

    void onRewardedFailedShow(RewardedAd ad, ShowError error, String message);
}
