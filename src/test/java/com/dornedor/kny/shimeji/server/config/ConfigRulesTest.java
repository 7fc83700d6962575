/*
 * Pins down how PreConfigFetcher chooses and stores config entries and how the ConfigManager
 * singleton reads them back. The fetch methods pick an entry by comparing targets with the SIM
 * country, which Robolectric's TelephonyManager shadow sets. The getters parse the stored JSON and
 * give null when an entry is incomplete. A full fetch through doInBackground is served from a
 * local HttpServer so the whole reply can be checked for what it stores.
 */
package com.dornedor.kny.shimeji.server.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.dornedor.kny.shimeji.server.config.moreapp.AppNativeAds;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the config fetch and the config getters rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigManager cm = ConfigManager.getInstance();

    /**
     * This is the country the fetcher compares each entry's target against.
     */
    private void simCountry(String iso) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(iso);
    }

    /** The user's country wins over "def" (case ignored) and its first entry ends the loop; else "def". */
    @Test
    public void countryEntryElseDef() throws Exception {
        // The URL is null because only the parsing methods are called here and nothing is fetched.
        PreConfigFetcher fetcher = new PreConfigFetcher(app, null);
        simCountry("vn");
        // VN matches "vn" with case ignored and comes first, so vn1 is chosen and the later vn2 is
        // never reached.
        fetcher.fetchFanpage(new JSONObject("{fanpage:[{target:VN,link:vn1,enable:true},"
                + "{target:def,link:d,enable:true},{target:vn,link:vn2,enable:true}]}"));
        assertEquals("vn1", cm.getFanpage().getLink());
        // "def" comes first, but the country entry later in the list still wins, giving "vn".
        fetcher.fetchYoutube(new JSONObject("{youtube:[{target:def,link:d,enable:true},{target:Vn,link:vn,enable:true}]}"));
        assertEquals("vn", cm.getYoutube().getLink());
        simCountry("us");
        // No entry targets "us", so the "def" link "d" is used.
        fetcher.fetchShopping(new JSONObject("{shopping:[{target:VN,link:vn,enable:true},{target:def,link:d,enable:true}]}"));
        assertEquals("d", cm.getShopping().getLink());
    }

    /** getMoreApp keeps the entries before a bad one; the other getters give null when a field is missing. */
    @Test
    public void gettersOnMissingFields() {
        // Entry B lacks every field but the title, so the list stops before it and keeps only A,
        // whose actionUrl serves as its package name.
        cm.saveMoreApp("{moreapp:[{title:A,text:t,iconUrl:i,mainImageUrl:m,actionUrl:a.b,stars:4.5,numberOfUser:7},{title:B}]}");
        List<AppNativeAds> apps = cm.getMoreApp();
        assertEquals(1, apps.size());
        assertEquals("a.b", apps.get(0).getPackageName());
        // Unlike the entries above, this one has no target.
        cm.saveFanpage("{link:l,enable:true}");
        assertNull(cm.getFanpage());
        // This lacks versionName, which the full reply below carries.
        cm.saveUpdate("{enable:true,versionCode:4,title:t,message:m}");
        assertNull(cm.getUpdate());
        // This lacks url, which the full reply below carries.
        cm.saveRedirect("{enable:true,title:t,message:m}");
        assertNull(cm.getRedirect());
        assertNull(cm.getYoutube());
    }

    /** A reply that lacks one section (here the last) stores none of the others. */
    @Test
    public void replyMissingASectionStoresNothing() throws Exception {
        // ad_time is 5, so if it were stored the read below would give 5 instead of the default
        // -1.
        byte[] reply = ("{ads_config:{ad_time:5},update_config:{enable:true,versionCode:9,versionName:x,title:t,message:m},"
                + "redirect_config:{enable:true,title:t,message:m,url:u},fanpage_config:{fanpage:[]},"
                + "youtube_config:{youtube:[]},moreapp_config:{moreapp:[]}}").getBytes("UTF-8");
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, and the real one is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            asked.incrementAndGet();
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            // doInBackground runs synchronously on the test thread, and finally stops the server
            // even if the call throws.
            new PreConfigFetcher(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/").doInBackground();
        } finally {
            server.stop(0);
        }
        // Exactly one request shows the fetcher does not retry.
        assertEquals(1, asked.get());
        assertEquals(-1, SharedPreferenceUtil.getInstance().getLong(ConfigConstants.PREF_AD_TIME, -1));
        assertNull(cm.getUpdate());
        assertNull(cm.getRedirect());
    }
}
