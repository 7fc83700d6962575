/*
 * Checks the ads through Phone: banners are found by the text of the publisherAdView view, and
 * popups are counted by their log messages. The popup interval is rewritten in
 * SharedPreferenceUtil between screen changes to allow or block a popup when settings open, and
 * muteAdsForever stops both kinds. A second test hands showPopup a listener and records its
 * callbacks.
 */
package com.dornedor.kny.shimeji.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.server.config.ConfigConstants;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Banners while ads are on, and a popup at most once per ad_time. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static long popups() {
        // Counts over the whole test's log, so the count is cumulative and never drops.
        return ShadowLog.getLogsForTag("AdsStandIn").stream().filter(l -> l.msg.equals("interstitial shown")).count();
    }

    /** The screen's banner is shown and loaded (it may lie below the fold: settings entries vary with the config). */
    private static boolean banner(Phone phone) {
        // False both when the view is missing and when it is not a TextView.
        return phone.view("publisherAdView") instanceof TextView ad && "Ad".contentEquals(ad.getText());
    }

    @Test
    public void bannersShowAndPopupsKeepTheirInterval() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        Phone phone = Phone.boot();
        phone.run("wait 2");
        assertTrue(banner(phone));
        // An interval of 0 lets the opening of settings show a popup at once.
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 0);
        phone.run("tap btn_settings");
        assertTrue(banner(phone));
        assertEquals(1, popups());
        // With 60000 and a popup just shown, the next opening of settings must show none.
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 60_000);
        phone.run("back");
        phone.run("tap btn_settings");
        assertEquals(1, popups());
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 0);
        // Muted with interval 0, so only the mute can explain the missing banner and popup.
        AdsManager.getInstance().muteAdsForever();
        phone.run("back");
        phone.run("tap btn_settings");
        assertFalse(banner(phone));
        assertEquals(1, popups());
        phone.shutdown();
    }

    @Test
    public void aPopupTellsItsCallerItClosedOrCouldNotLoad() {
        Phone phone = Phone.boot();
        // Interval 0, so the first showPopup is not held back by a recent popup.
        SharedPreferenceUtil.getInstance().putLong(ConfigConstants.PREF_AD_TIME, 0);
        List<String> heard = new ArrayList<>();
        PopupAdsListener caller = new PopupAdsListener() {
            @Override
            public void OnClose() {
                heard.add("closed");
            }

            @Override
            public void OnShowFail() {
                heard.add("failed");
            }
        };
        AdsManager.getInstance().showPopup(caller);
        phone.run("wait 1");
        // Once the network is removed, the second popup cannot load, so the listener hears
        // OnShowFail after the first popup's OnClose.
        shadowOf(phone.activity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // no network
        AdsManager.getInstance().showPopup(caller);
        phone.run("wait 1");
        assertEquals(List.of("closed", "failed"), heard);
        phone.shutdown();
    }
}
