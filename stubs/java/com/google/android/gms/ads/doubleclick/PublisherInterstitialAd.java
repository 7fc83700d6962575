/* Stand-in for Google Mobile Ads' PublisherInterstitialAd: only used as a field type. */
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {
}
