/*
 * Checks the coin packs and VIP plans end to end. Each test sets up the PlayStore products first,
 * because the start reads them once at boot. It then drives the app through Phone with text
 * commands and checks the returned screen text and the shared preferences. After each test, the
 * teardown clears the products and the billing manager's cached sku results so that no test sees
 * another's sales.
 */
package com.dornedor.kny.shimeji.purchase;

import static com.android.billingclient.api.BillingClient.SkuType.INAPP;
import static com.android.billingclient.api.BillingClient.SkuType.SUBS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.android.billingclient.api.PlayStore;
import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.server.config.ConfigConstants;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coin packs and VIP plans through the billing stand-in, unpaid and (here only) paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * This is the same singleton the app writes, so the assertions read exactly what the app
     * stored.
     */
    private final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
    private Phone phone;

    /**
     * PlayStore and the MyBillingManager singleton keep their state outside the test instance, so
     * it must be cleared here or it would carry into the next test.
     */
    @After
    public void stop() {
        phone.shutdown();
        PlayStore.clear();
        MyBillingManager.getInstance().getSkuResultMap().clear();
    }

    /**
     * The VIP flag and the ad flag must always be opposite: being VIP means ads are off.
     */
    private void assertVip(boolean vip) {
        assertEquals(vip, prefs.getBoolean("vip"));
        assertEquals(!vip, prefs.getBoolean(ConfigConstants.PREF_AD_ENABLE));
    }

    @Test
    public void unpaidPurchasesFailAndTheStartClearsVip() {
        // VIP is set beforehand so that a start with nothing owned has to clear it.
        prefs.putBoolean("vip", true);
        phone = Phone.boot();
        assertVip(false);
        phone.run("tap tv_coins");
        String s = phone.run("tap Buy coins");
        // With no sku details returned, the price label stays "--".
        assertTrue(s, s.contains("tv_coins_10_cost MaterialTextView \"--\""));
        assertTrue(phone.run("tap btn_coins_10").contains("toast: \"Unknown error."));
        phone.run("tap Go premium");
        s = phone.run("tap btn_premium_1");
        // A failed plan purchase leaves the user on the earn-coins screen.
        assertTrue(s, s.startsWith("[EarnCoinActivity]") && s.contains("toast: \"Unknown error."));
        assertEquals(0, prefs.getCoins());
        assertVip(false);
    }

    @Test
    public void paidPacksAddCoinsAndPlansMakeVip() {
        // Products are put on sale before boot so that the screens load their prices.
        PlayStore.sell("10_coins", INAPP);
        PlayStore.sell("30_coins", INAPP);
        PlayStore.sell("vip_3", SUBS);
        phone = Phone.boot();
        Activity main = phone.activity();
        phone.run("tap tv_coins");
        String s = phone.run("tap Buy coins");
        assertTrue(s, s.contains("tv_coins_10_cost MaterialTextView \"$0.99\""));
        s = phone.run("tap btn_coins_30");
        assertTrue(s, s.startsWith("[EarnCoinActivity]") && s.contains("toast: \"You got 30 coins!\""));
        assertEquals(30, prefs.getCoins());
        assertVip(false);
        // The main screen's label, still open underneath, shows the new count too.
        assertEquals("30", ((TextView) main.findViewById(R.id.tv_coins)).getText().toString());
        assertTrue(phone.run("tap Lucky wheel").contains("tv_coins MaterialTextView \"30\""));
        phone.run("tap Go premium");
        s = phone.run("tap btn_premium_3");
        // A successful plan purchase returns the user to the main screen.
        assertTrue(s, s.startsWith("[MainActivity]") && s.contains("toast: \"You are now premium!\""));
        assertVip(true);
        // Buying a plan leaves the coin count untouched.
        assertEquals(30, prefs.getCoins());
    }

    @Test
    public void theStartKeepsAnOwnedPlanVip() {
        PlayStore.own("30_coins", INAPP);
        PlayStore.own("vip_3", SUBS);
        phone = Phone.boot();
        assertVip(true);
        // An owned plan also keeps the ad view off the screen.
        assertFalse(phone.run("screen").contains("publisherAdView"));
    }
}
