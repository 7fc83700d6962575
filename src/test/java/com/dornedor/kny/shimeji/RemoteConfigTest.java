/*
 * Checks the remote config end to end through Phone, which boots the app and drives it by text
 * commands, while ServerStandIn answers its fetches. Each fetch stores entries that the
 * ConfigManager singleton and SharedPreferenceUtil keep across Phone restarts within a test. Tests
 * assert what was stored, which settings entries show, which intents taps fire, and which dialog a
 * start or a rotation shows. The order of starts matters, since each start's fetch takes the
 * server's next config and a dialog is chosen from what is already stored.
 */
package com.dornedor.kny.shimeji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornedor.kny.shimeji.server.config.ConfigConstants;
import com.dornedor.kny.shimeji.server.config.ConfigManager;
import com.dornedor.kny.shimeji.server.config.PreConfigFetcher;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The remote config through the phone and the server stand-in, which serves configs-1.json (every
 * entry enabled, version 4) and configs-2.json (entries disabled, a redirect) in turn, from configs-1 after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * A singleton: the tests read through it what the app's fetches stored, and
     * updateOnlyForNewerVersion writes to it before any boot.
     */
    private final ConfigManager cm = ConfigManager.getInstance();
    /**
     * Set by each test that boots and replaced by restart(); end() shuts down whichever phone is
     * current.
     */
    private Phone phone;

    @Before
    public void firstConfigNext() {
        // Ends any server process this JVM started, so a server started later in the test begins
        // again from the first config. It throws if a server this JVM did not start answers on the
        // port.
        ServerStandIn.stop();
    }

    @After
    public void end() {
        // Null when a test boots no phone, as appSubscribesToTopicAll does.
        if (phone != null) phone.shutdown();
    }

    /** Waits, as the user would, until the config fetched at start is stored. */
    private void waitFor(BooleanSupplier stored) {
        // Checks before each wait, so a config that is already stored costs nothing. Otherwise it
        // polls at most 100 times at 0.1 s of phone time each, about 10 s in all.
        for (int i = 0; i < 100 && !stored.getAsBoolean(); i++) phone.run("wait 0.1");
        assertTrue(stored.getAsBoolean());
    }

    /** The main screen comes anew, as at the app's next start (the stored config stays). */
    private String restart() {
        // Shut down first so only one phone runs; the returned screen text shows any dialog the
        // new start opens.
        phone.shutdown();
        phone = Phone.boot();
        return phone.screen();
    }

    private String lastIntent() {
        // Throws IndexOutOfBoundsException when no intent has been fired yet, because get(-1) is
        // out of range.
        return phone.intents().get(phone.intents().size() - 1);
    }

    @Test
    public void startStoresServerConfig() {
        phone = Phone.boot();
        // Once this entry is non-null, all the other entries read below have also been stored.
        waitFor(() -> cm.getShopping() != null); // stored last
        assertEquals(60000, SharedPreferenceUtil.getInstance().getLong(ConfigConstants.PREF_AD_TIME, 0));
        assertEquals(4, cm.getUpdate().getVersionCode());
        assertEquals("We have moved", cm.getRedirect().getTitle());
        assertEquals("https://example.com/shimeji/fanpage", cm.getFanpage().getLink()); // "def": the phone is in the US
        assertEquals("https://example.com/shimeji/videos", cm.getYoutube().getLink());
        assertEquals("https://example.com/shimeji/shop", cm.getShopping().getLink());
        assertEquals("com.example.apptwo", cm.getMoreApp().get(1).getPackageName());
        // With no server answering, the direct fetch below, which runs synchronously on the test
        // thread, cannot replace anything; the stored version and app list must stay as they were.
        ServerStandIn.stop();
        new PreConfigFetcher(RuntimeEnvironment.getApplication(), cm.getLink()).doInBackground();
        assertEquals(4, cm.getUpdate().getVersionCode());
        assertEquals(2, cm.getMoreApp().size());
    }

    @Test
    public void settingsEntriesAndActions() {
        phone = Phone.boot();
        waitFor(() -> cm.getShopping() != null); // stored last
        // The returned screen text lists the ids of the views shown, which the loop below
        // searches.
        String screen = phone.run("tap btn_settings");
        for (String id : new String[] {"menu_fb", "menu_ytb", "menu_shopping", "menu_more_app", "menu_action_premium"})
            assertTrue(id, screen.contains(id));
        // Each pair is a settings entry to tap and a piece of text that the last fired intent must
        // contain.
        String[][] actions = {{"menu_fb", "VIEW data=https://example.com/shimeji/fanpage"},
                {"menu_ytb", "VIEW data=https://example.com/shimeji/videos"},
                {"menu_shopping", "VIEW data=https://example.com/shimeji/shop"},
                {"menu_action_privacy", "VIEW data=https://example.com/shimeji/privacy-policy"},
                {"menu_action_rate", "VIEW data=market://details?id=com.dornedor.kny.shimeji"},
                {"menu_action_share", "SEND type=text/plain"},
                {"menu_action_request_shimeji", "SENDTO data=mailto:"}};
        for (String[] a : actions) {
            phone.run("tap " + a[0]);
            // The intent itself is the failure message, so a mismatch shows what was actually
            // fired.
            assertTrue(lastIntent(), lastIntent().contains(a[1]));
        }
        assertTrue(phone.run("tap menu_more_app").contains("\"Example App Two\""));
        // Picks the second listed app, whose package was checked in startStoresServerConfig.
        phone.run("tap select_dialog_listview 1");
        assertTrue(lastIntent().endsWith("data=market://details?id=com.example.apptwo"));
        assertTrue(phone.run("tap menu_action_about").contains("\"Version 1.2\""));
        phone.run("tap OK");
        assertTrue(phone.run("tap menu_action_premium").contains("btn_premium_12"));
        phone.run("back");
        // The screen text begins with the current activity's name in brackets, so this proves
        // up-navigation returned to the main screen.
        assertTrue(phone.run("tap Navigate up").startsWith("[MainActivity]"));
        phone.run("tap btn_join_community");
        assertTrue(lastIntent().endsWith("data=https://example.com/shimeji/fanpage"));
        assertTrue(phone.run("tap btn_more_app").contains("\"Example App One\""));
        phone.run("back");

        restart();
        // Dismisses the dialog the second start shows from the stored config before the settings
        // button can be reached.
        phone.run("tap Cancel");
        waitFor(() -> !cm.getShopping().isEnable()); // configs-2 (stored last): every entry disabled
        // With vip set, the premium entry must also be absent, alongside the entries configs-2
        // disables.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        screen = phone.run("tap btn_settings");
        for (String id : new String[] {"menu_fb", "menu_ytb", "menu_shopping", "menu_more_app", "menu_action_premium"})
            assertFalse(id, screen.contains(id));
        // About is shown whatever the config says.
        assertTrue(screen.contains("menu_action_about"));
    }

    @Test
    public void updateDialogThenRedirectDialog() {
        phone = Phone.boot();
        waitFor(() -> cm.getUpdate() != null);
        // The second start reads the first start's stored config, whose version 4 is newer than
        // the app's own 3.
        assertTrue(restart().contains("text_title MaterialTextView \"Update available\""));
        phone.run("tap Update now");
        assertTrue(lastIntent().endsWith("VIEW data=market://details?id=com.dornedor.kny.shimeji"));
        // Tapping Update now also closes the dialog.
        assertNull(phone.dialog());
        waitFor(() -> cm.getUpdate().getVersionCode() == 3);
        // The third start reads configs-2, whose update (version 3) is not newer, so the enabled
        // redirect is shown instead.
        assertTrue(restart().contains("text_title MaterialTextView \"Try our other app\""));
        waitFor(() -> cm.getUpdate().getVersionCode() == 4); // this start's fetch stored configs-1
        String turned = phone.run("turn"); // the rebuilt redirect goes; the turned screen asks from what is stored
        assertTrue(turned, turned.contains("\"Update available\"") && !turned.contains("\"Try our other app\""));
        phone.run("tap Cancel");
        assertNull(phone.dialog());
        // restart() made a new phone, which has recorded no intents, so Cancel fired none.
        assertTrue(phone.intents().isEmpty());
    }

    /** An update to the app's own version (3) asks nothing; the enabled redirect shows instead. */
    @Test
    public void updateOnlyForNewerVersion() {
        // Stored before the first boot, so the start chooses its dialog from these entries.
        cm.saveUpdate("{enable:true,versionCode:3,versionName:'1.2',title:Same,message:m}");
        cm.saveRedirect("{enable:true,title:Moved,message:m,url:'https://example.org/x'}");
        phone = Phone.boot();
        String screen = phone.screen();
        assertFalse(screen.contains("\"Same\""));
        assertTrue(screen.contains("\"Moved\""));
        phone.run("tap Install");
        // Install on the redirect dialog opens the redirect's own url.
        assertTrue(lastIntent().endsWith("VIEW data=https://example.org/x"));
        assertTrue(restart().contains("\"Update available\"")); // configs-1, stored by the first start
        waitFor(() -> cm.getUpdate().getVersionCode() == 3); // configs-2, by this one
        String turned = phone.run("turn"); // the rebuilt update dialog goes; the turned screen asks from what is stored
        assertTrue(turned, turned.contains("\"Try our other app\"") && !turned.contains("\"Update available\""));
    }

    @Test
    public void appSubscribesToTopicAll() {
        // No phone is booted here, so this message must be logged during the application start
        // Robolectric performs for each test.
        assertTrue(ShadowLog.getLogsForTag("FirebaseStandIn").stream().anyMatch(l -> l.msg.equals("subscribed to topic all")));
    }
}
