/*
 * Callbacks for an interstitial ad: one when it is closed, one when loading or showing fails.
 */
package com.dornedor.kny.shimeji.ads;

public interface PopupAdsListener {
    void OnClose();
    void OnShowFail();
}
