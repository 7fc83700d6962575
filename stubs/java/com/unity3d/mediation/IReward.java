/* Stand-in for Unity Mediation's IReward: the reward of a rewarded ad (nothing of it is read). */
package com.unity3d.mediation;

public interface IReward {
}
