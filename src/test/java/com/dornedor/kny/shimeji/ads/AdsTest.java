package com.dornedor.kny.shimeji.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.server.config.ConfigConstants;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Issue 5, job 6: banners while ads are on, and a popup at most once per ad_time. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static long popups() {
        return ShadowLog.getLogsForTag("AdsStandIn").stream().filter(l -> l.msg.equals("interstitial shown")).count();
    }

    @Test
    public void bannersShowAndPopupsKeepTheirInterval() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        Phone phone = Phone.boot();
        assertTrue(phone.run("wait 2").contains("publisherAdView PublisherAdView \"Ad\""));
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 0);
        assertTrue(phone.run("tap btn_settings").contains("publisherAdView PublisherAdView \"Ad\""));
        assertEquals(1, popups());
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 60_000);
        phone.run("back");
        phone.run("tap btn_settings");
        assertEquals(1, popups());
        prefs.putLong(ConfigConstants.PREF_AD_TIME, 0);
        AdsManager.getInstance().muteAdsForever();
        phone.run("back");
        assertFalse(phone.run("tap btn_settings").contains("publisherAdView"));
        assertEquals(1, popups());
        phone.shutdown();
    }
}
