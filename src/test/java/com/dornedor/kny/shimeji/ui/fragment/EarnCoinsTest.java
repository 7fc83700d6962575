/*
 * Checks the coin economy on screen: coin labels on every open activity follow the preference
 * count, tapping a coin label opens the earn-coins screen with its wheel, packs and plans, a spin
 * pays the segment the wheel stops under, and rewarded ads add spins up to a daily cap. A fresh
 * Phone is booted before each test and shut down after it, and coins and spins are read from the
 * shared preferences singleton. The wheel's private items and angle and the page's getRandomIndex
 * are reached by reflection.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import rubikstudio.library.model.LuckyItem;

/** The coin labels, the earn-coins screen, the lucky wheel, rewarded ads for spins. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest {
    private final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
    private Phone phone;

    @Before
    public void boot() {
        phone = Phone.boot();
    }

    @After
    public void stop() {
        phone.shutdown();
    }

    /**
     * Reads the tv_coins label of the given activity, whether it is in front or not.
     */
    private static String coins(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_coins)).getText().toString();
    }

    @Test
    public void everyCoinChangeShowsOnOpenLabels() {
        // A reference to main is kept so its label can be checked while another screen is on top.
        Activity main = phone.activity();
        phone.run("tap tv_coins");
        prefs.addCoins(12);
        prefs.minusCoins(5);
        // 12 added minus 5 removed is 7, and both open labels must show it.
        assertEquals(7, prefs.getCoins());
        assertEquals("7", coins(phone.activity()));
        assertEquals("7", coins(main));
        phone.run("back");
        phone.run("tap btn_game");
        phone.run("tap btn_new_game");
        prefs.addCoins(1);
        // The game screen's label follows changes made while it is open.
        assertEquals("8", coins(phone.activity()));
    }

    @Test
    public void coinCountsOpenTheWheelPacksAndPlans() {
        String s = phone.run("tap tv_coins");
        assertTrue(s, s.startsWith("[EarnCoinActivity]") && s.contains("luckyWheel") && s.contains("btn_watch_ads"));
        assertTrue(phone.run("tap Buy coins").contains("btn_coins_10"));
        assertTrue(phone.run("tap Go premium").contains("btn_premium_1"));
        phone.run("back");
        phone.run("tap btn_game");
        phone.run("tap btn_new_game");
        assertTrue(phone.run("tap tv_coins").startsWith("[EarnCoinActivity]"));
    }

    @Test
    public void aSpinPaysTheSegmentUnderThePointer() {
        phone.run("tap tv_coins");
        String s = phone.run("tap btn_start");
        // A fresh start has no spins, so the tap is refused and no coins are paid.
        assertTrue(s, s.contains("toast: \"No spins left.\"") && s.contains("Spins left: 0"));
        assertEquals(0, prefs.getCoins());
        phone.run("tap Go premium"); // the wheel's page is left and shown again
        phone.run("wait 1");
        phone.run("tap Lucky wheel");
        phone.run("wait 1");
        // One ad gives one spin, and the spin below uses it up, leaving 0.
        phone.run("tap btn_watch_ads");
        s = phone.run("tap btn_start");
        assertTrue(s, s.contains("Spins left: 0"));
        Object wheel = phone.view("luckyWheel");
        List<LuckyItem> items = ReflectionHelpers.getField(wheel, "items");
        assertEquals(9, items.size());
        Object page = ((FragmentActivity) phone.activity()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LuckyWheelFragment).findFirst().get();
        Set<Integer> targets = new HashSet<>();
        // If a segment were never chosen, 500 draws would almost surely reveal it: the chance of
        // missing one of 9 fair segments is about 9·(8/9)^500.
        for (int i = 0; i < 500; i++) targets.add(ReflectionHelpers.callInstanceMethod(page, "getRandomIndex"));
        assertEquals(9, targets.size()); // a spin may land on any segment, the last (8 coins) too
        float angle = ReflectionHelpers.getField(wheel, "angle");
        assertTrue(angle >= 5 * 360); // it turned its rounds
        // Each of the 9 segments spans 40 degrees. For example, an angle of 2000 gives 2000 % 360
        // = 200, then (360 − 200) / 40 = 4, so segment 4. A whole number of turns gives 360 / 40 =
        // 9, which % 9 wraps to 0.
        int under = Math.round((360 - angle % 360) / 40) % 9;
        // Coins started at 0, so the count must equal the number on the segment under the pointer.
        assertEquals(Integer.parseInt(items.get(under).topText), prefs.getCoins());
        assertTrue(s, s.contains("tv_coins MaterialTextView \"" + prefs.getCoins() + "\""));
    }

    @Test
    public void adsGiveSpinsUpToTheDailyCap() {
        phone.run("tap tv_coins");
        // Each ad adds one spin, up to 5.
        for (int i = 1; i <= 5; i++) assertTrue(phone.run("tap btn_watch_ads").contains("Spins left: " + i));
        String s = phone.run("tap btn_watch_ads");
        // The sixth ad of the day is refused and the spins stay at 5.
        assertTrue(s, s.contains("Spins left: 5") && s.contains("toast: \"No more ads today."));
        prefs.putString("watch_ads_day", "20000101"); // the count was yesterday's
        // With the stored day changed, the count starts over, and the new spin adds to the 5
        // already held.
        assertTrue(phone.run("tap btn_watch_ads").contains("Spins left: 6"));
        assertEquals(6, prefs.getSpins());
        shadowOf(phone.activity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // no network
        s = phone.run("tap btn_watch_ads");
        // A failed ad leaves the spins at 6.
        assertTrue(s, s.contains("toast: \"The ad could not be shown.") && s.contains("Spins left: 6"));
    }
}
