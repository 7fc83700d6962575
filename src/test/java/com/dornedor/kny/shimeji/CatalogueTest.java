/*
 * Drives the mascot catalogue end to end through Phone against the data ServerStandIn serves: the
 * list and its order, unlocking with coins or the vip flag, downloading a sheet before the detail
 * opens, splitting a sheet into frames, unlocking a special, adding, editing and removing an
 * active mascot, and DataLoadTask with the server down or serving bad entries. Tests seed the
 * database through DBProxy and the coins and flags through SharedPreferenceUtil, then check the
 * screen text, toasts, dialogs and stored rows. The served rows give ids 4, 3, 2 and 1 as list
 * rows 0 to 3, with only id 2 locked.
 */
package com.dornedor.kny.shimeji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.lib.ShimejiService;
import com.dornedor.kny.shimeji.server.data.DataLoadTask;
import com.dornedor.kny.shimeji.server.data.ImageSpliter;
import com.dornedor.kny.shimeji.shield.ShieldLib;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The mascot catalogue: list, unlock, download, detail, the main grid, edit, remove. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Kept as a field so tearDown can shut down whichever phone a test booted.
     */
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.shutdown();
        // Some tests stop ServerStandIn; starting it here gives the next test a running server.
        ServerStandIn.start();
    }

    private static DBProxy db() {
        return DBProxy.getInstance();
    }

    private static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance();
    }

    /** From the start: the add cell, allow the permission, the add cell again; the server's list loads. */
    private String openList() {
        phone = Phone.boot();
        phone.run("tap lv_shimeji 0");
        phone.run("allow");
        phone.run("tap lv_shimeji 0");
        return phone.run("wait 2");
    }

    /**
     * Going back and tapping again builds a new list screen, which loads the list again.
     */
    private String reopenList() {
        phone.run("back");
        phone.run("tap lv_shimeji 0");
        return phone.run("wait 2");
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a view hidden
     * inside a gone parent counts as not shown.
     */
    private boolean shown(String id) {
        View v = phone.view(id);
        return v != null && v.isShown();
    }

    @Test
    public void listLoadsNewestFirstKeepsRowsAndShowsTheDatabaseWithTheServerDown() {
        String s = openList();
        // (?s) lets .* cross lines; the pattern fixes the order newest first, Orange Diamond to
        // Red Circle, with the lock on Blue Square only.
        assertTrue(s, s.matches("(?s).*4 items\n.*\\[0] img_thumb \\S+ image \\| tv_name \\S+ \"Orange Diamond\"\n"
                + ".*\\[1] .*\"Green Triangle\"\n.*\\[2] .*\"Blue Square\" \\| img_lock .*\\[3] .*\"Red Circle\"\n.*"));
        // Counting parts minus one counts occurrences: "a img_lock b" splits into 2 parts, so
        // exactly one locked row.
        assertEquals(1, s.split("img_lock").length - 1);

        // A second load keeps the stored rows (here one the user unlocked).
        db().updateShimeji(db().getShimejiByID(2).setLock(0));
        s = reopenList();
        assertTrue(s, s.contains("4 items") && !s.contains("img_lock"));

        // With the server stopped, the list shows the 4 stored rows at once and still after the
        // load attempt ends.
        ServerStandIn.stop();
        phone.run("back");
        s = phone.run("tap lv_shimeji 0");
        assertTrue(s, s.contains("4 items") && s.contains("\"Red Circle\""));
        assertTrue(phone.run("wait 2").contains("4 items"));
    }

    @Test
    public void lockedMascotUnlocksForThirtyCoinsAndVipShowsAllUnlocked() {
        openList();
        phone.run("tap lv_shimeji 2");
        // Turning builds the activity anew, so the unlock dialog is gone afterwards.
        assertTrue(phone.run("turn").startsWith("[ShimejiListActivity]")); // the dialog goes with the turned screen
        assertNull(phone.dialog());
        phone.run("turn");
        phone.run("tap lv_shimeji 2");
        phone.run("tap btn_cancel");
        assertNull(phone.dialog());
        phone.run("tap lv_shimeji 2");
        assertTrue(phone.run("tap btn_earn").startsWith("[EarnCoinActivity]"));
        phone.run("back");

        // The vip flag reads every lock as 0; the stored rows keep theirs.
        prefs().putBoolean("vip", true);
        assertFalse(reopenList().contains("img_lock"));
        assertEquals(0, db().getShimejiByID(3).getSpecialLock() + db().getShimejiByID(3).getSpecial2Lock());
        prefs().putBoolean("vip", false);
        assertEquals(1, db().getShimejiByID(3).getSpecialLock());
        assertTrue(reopenList().contains("img_lock"));

        // 29 coins fail and keep the dialog and the lock; one more coin makes 30, which unlocks
        // and leaves 0, so the price is exactly 30.
        prefs().addCoins(29);
        phone.run("tap lv_shimeji 2");
        phone.run("tap btn_unlock");
        assertEquals("You need more coins.", phone.toast());
        assertNotNull(phone.dialog());
        assertEquals(1, db().getShimejiByID(2).getLock());
        prefs().addCoins(1);
        String s = phone.run("tap btn_unlock");
        assertNull(phone.dialog());
        assertEquals(0, prefs().getCoins());
        assertEquals(0, db().getShimejiByID(2).getLock());
        assertFalse(s, s.contains("img_lock"));
    }

    @Test
    public void unlockedMascotDownloadsOnceThenOpensTheDetailAndAFailedDownloadOpensNothing() {
        String host = "https://" + ShieldLib.host + ".com/kny-shimeji/images/";
        // Created in 2000, this row sorts last, as row 4, and its sheet address does not exist, so
        // its download fails.
        db().insertShimeji(new Shimeji().setMascotID(9).setName("Missing").setCategory("Free").setThumb(host + "mascot-1-thumb.png")
                .setUrl(host + "missing.png").setLock(0).setSpecialLock(-1).setSpecial2Lock(-1).setCreated("2000-01-01 00:00:00"));
        assertTrue(openList().contains("[4] img_thumb"));
        phone.run("tap lv_shimeji 4");
        // A failed download keeps the list open, shows the failure toast and does not mark the
        // mascot downloaded.
        assertTrue(phone.run("wait 2").startsWith("[ShimejiListActivity]"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_failed), phone.toast());
        assertFalse(db().checkShimejiDownloaded(9));

        assertFalse(db().checkShimejiDownloaded(4));
        assertTrue(phone.run("tap lv_shimeji 0").startsWith("[ShimejiListActivity]"));
        String s = phone.run("wait 3");
        assertTrue(s, s.startsWith("[ShimejiDetailActivity]") && s.contains("\"Orange Diamond\""));
        assertTrue(db().checkShimejiDownloaded(4));
        assertFalse(shown("row_special")); // no specials (-1)
        phone.run("back");
        // Once downloaded, the same tap opens the detail at once, with no wait.
        assertTrue(phone.run("tap lv_shimeji 0").startsWith("[ShimejiDetailActivity]"));
    }

    @Test
    public void imageSpliterStoresFramesZeroToFortyFiveInOrder() {
        // Frame i fills columns i*128 to i*128+127 in colour rgb(i, 0, 0), so a stored frame's
        // colour tells its index; the sheet is 5888 pixels wide.
        Bitmap sheet = Bitmap.createBitmap(46 * 128, 128, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 46; i++)
            for (int x = 0; x < 128; x++) for (int y = 0; y < 128; y++) sheet.setPixel(i * 128 + x, y, Color.rgb(i, 0, 0));
        // doInBackground is called directly, so the frames are stored before the next line runs.
        new ImageSpliter(5, sheet, () -> { }).doInBackground();
        HashSet<Integer> all = new HashSet<>();
        for (int i = 0; i < 46; i++) all.add(i);
        HashMap<Integer, Bitmap> frames = db().getMascotAssets(5, all);
        assertEquals(46, frames.size());
        // Pixel (127, 127) is a frame's last, so a wrong offset or size would pick up the next
        // frame's colour.
        for (int i = 0; i < 46; i++) assertEquals(Color.rgb(i, 0, 0), frames.get(i).getPixel(127, 127));
        // The special thumbs are checked as frames 38 and 41 of the sheet.
        assertEquals(Color.rgb(38, 0, 0), db().getSpecialThumb(5).getPixel(0, 0));
        assertEquals(Color.rgb(41, 0, 0), db().getSpecial2Thumb(5).getPixel(0, 0));
    }

    @Test
    public void detailShowsTheMascotUnlocksASpecialForTwentyCoinsAndAddsIt() {
        openList();
        phone.run("tap lv_shimeji 1");
        String s = phone.run("wait 3");
        assertTrue(s, s.contains("tv_name MaterialTextView \"Green Triangle\"") && s.contains("\"Specials locked\""));
        assertTrue(shown("btn_special") && shown("btn_special2") && shown("btn_lock_special"));
        assertNotNull(((ImageView) phone.view("img_special_thumb")).getDrawable());
        assertNotNull(((ImageView) phone.view("image_thumb")).getDrawable());

        phone.run("tap btn_special");
        assertTrue(phone.run("turn").startsWith("[ShimejiDetailActivity]")); // the preview goes with the turned screen
        assertNull(phone.dialog());
        phone.run("turn");
        // 19 coins fail and 20 succeed leaving 0, so a special costs exactly 20, and only the
        // first special of mascot 3 unlocks.
        prefs().addCoins(19);
        phone.run("tap btn_special");
        phone.run("tap btn_unlock");
        assertEquals("You need more coins.", phone.toast());
        assertNotNull(phone.dialog());
        prefs().addCoins(1);
        phone.run("tap btn_unlock");
        assertNull(phone.dialog());
        assertEquals(0, prefs().getCoins());
        assertFalse(shown("btn_lock_special"));
        assertEquals(0, db().getShimejiByID(3).getSpecialLock());
        assertEquals(1, db().getShimejiByID(3).getSpecial2Lock());

        // The expected values fit 0.9 + progress / 10 for both bars: size 5 gives 1.4, speed 3
        // gives 1.2.
        phone.run("seek skb_size 5");
        phone.run("seek skb_speed 3");
        assertTrue(phone.run("tap btn_add").startsWith("[ShimejiListActivity]"));
        ActiveShimeji added = db().getActiveShimejiList().get(0);
        assertEquals(3, added.getMascotID());
        assertEquals(1.4, added.getSize(), 1e-9);
        assertEquals(1.2, added.getSpeed(), 1e-9);
        // Adding also turns the enable flag on and starts ShimejiService.
        assertTrue(prefs().getBoolean("enable_shimeji"));
        assertNotNull(phone.service(ShimejiService.class));
    }

    @Test
    public void mainGridListsActiveMascotsEditsAndRemovesThem() {
        String host = "https://" + ShieldLib.host + ".com/kny-shimeji/images/";
        // Mascot 1 is stored unlocked, and a blank sheet is split so its frames exist without a
        // download.
        db().insertShimeji(new Shimeji().setMascotID(1).setName("Red Circle").setCategory("Free").setThumb(host + "mascot-1-thumb.png")
                .setUrl(host + "mascot-1-sheet.png").setLock(0).setSpecialLock(0).setSpecial2Lock(0).setCreated("2021-03-01 10:00:00"));
        new ImageSpliter(1, Bitmap.createBitmap(46 * 128, 128, Bitmap.Config.ARGB_8888), () -> { }).doInBackground();
        int id = (int) db().insertActiveShimeji(new ActiveShimeji(1));
        // With the permission already granted, booting shows the main grid directly.
        ShadowSettings.setCanDrawOverlays(true);
        phone = Phone.boot();
        String s = phone.run("wait 1");
        // Two items: the active mascot and the add cell, in a grid of 3 columns.
        assertTrue(s, s.contains("2 items\n    [0] img_thumb AppCompatImageView image | btn_remove"));
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) phone.view("lv_shimeji")).getLayoutManager()).getSpanCount());

        s = phone.run("tap lv_shimeji 0");
        assertTrue(s, s.startsWith("[EditShimejiActivity]") && s.contains("\"Red Circle\""));
        phone.run("seek skb_size 8");
        phone.run("seek skb_speed 10");
        assertTrue(phone.run("tap btn_save").startsWith("[MainActivity]"));
        // Seek values 8 and 10 give 1.7 and 1.9, the same 0.9 + progress / 10 rule; saving keeps
        // exactly one overlay window.
        assertEquals(1.7, db().getActiveShimejiByID(id).getSize(), 1e-9);
        assertEquals(1.9, db().getActiveShimejiByID(id).getSpeed(), 1e-9);
        assertEquals(1, phone.overlays().size());

        s = phone.run("tap btn_remove 0");
        // Removing leaves only the add cell and takes the overlay window away with the row.
        assertTrue(s, s.contains("1 items\n    [0] tv_add"));
        assertTrue(db().getActiveShimejiList().isEmpty());
        assertTrue(phone.overlays().isEmpty());
    }

    @Test
    public void dataLoadTaskStoresNothingWrongAndAlwaysCallsItsListener() throws Exception {
        phone = Phone.boot();
        int[] calls = {0};
        ServerStandIn.stop();
        // With no server the task stores nothing yet still calls its listener once.
        new DataLoadTask(RuntimeEnvironment.getApplication(), () -> calls[0]++).execute();
        phone.run("wait 2");
        assertEquals(1, calls[0]);
        assertTrue(db().getShimejiList().isEmpty());

        // A list whose second entry lacks fields, served by the server stand-in from another data folder.
        Path data = Files.createTempDirectory("contents");
        Files.writeString(data.resolve("contents.json"), "[{\"id\":7,\"name\":\"Good\",\"category\":\"c\",\"thumb\":\"t\",\"url\":\"u\","
                + "\"lock\":1,\"special_lock\":0,\"special2_lock\":-1,\"created\":\"2021\"},{\"id\":8,\"name\":\"Bad\"}]");
        // Runs a second server process on port 443 from the temporary folder, whose list holds one
        // full entry and one lacking fields.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/ShimejiServer.java", "443", data.toString()).redirectErrorStream(true).start();
        try {
            // The process prints READY once it listens, so the task starts only after the server
            // can answer.
            assertTrue(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().startsWith("READY"));
            new DataLoadTask(RuntimeEnvironment.getApplication(), () -> calls[0]++).execute();
            phone.run("wait 2");
        } finally {
            // waitFor makes sure the process has ended before tearDown starts ServerStandIn again.
            server.destroy();
            server.waitFor();
        }
        // The listener runs again, only the full entry is stored, and its lock values keep what
        // the list gave.
        assertEquals(2, calls[0]);
        assertEquals(1, db().getShimejiList().size());
        Shimeji good = db().getShimejiByID(7);
        assertEquals("Good", good.getName());
        assertEquals(1, good.getLock());
        assertEquals(-1, good.getSpecial2Lock());
    }
}
