/*
 * Stand-in for Google Mobile Ads' PublisherAdView: loadAd shows a plain 50dp banner placeholder
 * reading "Ad" on a light grey.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PublisherAdView extends TextView {
    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
