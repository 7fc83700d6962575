/*
 * Drives the overlay mascots through Phone. store() writes a mascot row and its frames into the
 * database as if it had been downloaded. Tests turn the main screen's switch on and off, add and
 * remove active mascots, and go through the permission flow. They also open a detail scene whose
 * preview is rebuilt when the size seek bar changes, and the dialogs that preview special
 * animations. Sizes are checked in pixels: 128 at size 1, 192 at 1.5 and 256 at twice the size.
 */
package com.dornedor.kny.shimeji.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;
import com.dornedor.kny.shimeji.ui.activity.MainActivity;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The mascots through the phone: the switch, the overlay windows, the detail scene, the special previews. */
@RunWith(RobolectricTestRunner.class)
public class MascotsTest {
    /**
     * Booted by each test and shut down in off(), even after a failure.
     */
    private Phone phone;

    @After
    public void off() {
        if (phone != null) phone.shutdown();
    }

    /** A downloaded mascot (46 frames stored), as ImageSpliter leaves it; specials at the given lock. */
    static void store(int id, String name, int specialLock) {
        // The lock is 0 and both special locks take the given value, so 0 leaves the specials open
        // and 1 locks them.
        DBProxy.getInstance().insertShimeji(new Shimeji().setMascotID(id).setName(name).setCategory("Test").setThumb("")
                .setUrl("").setLock(0).setSpecialLock(specialLock).setSpecial2Lock(specialLock).setCreated("2030-01-0" + id + " 00:00:00"));
        ArrayList<Bitmap> frames = new ArrayList<>();
        // Stores the full FRAME_COUNT of small bitmaps so every frame the view asks for exists.
        for (int i = 0; i < MascotView.FRAME_COUNT; i++) frames.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        DBProxy.getInstance().insertMascotBitmaps(id, frames);
    }

    /** The user turns the switch on and allows the overlay permission. */
    private String switchOn() {
        phone.run("tap swt_enable");
        // Grants the overlay permission the switch asks for and returns the screen after that.
        return phone.run("allow");
    }

    private MascotView overlay(int n) {
        // Overlays are listed in the order they were added; a view that is not a MascotView throws
        // ClassCastException.
        return (MascotView) phone.overlays().get(n);
    }

    /**
     * Depth first, checking the view itself before its children, and returns the first match or
     * null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
            T found = find(g.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void switchShowsAFallingMascotOfItsSizeAndOffRemovesIt() {
        phone = Phone.boot();
        store(901, "Tester", 0);
        // Size 1.5 gives the 192 px window checked below.
        DBProxy.getInstance().insertActiveShimeji(new ActiveShimeji(901).setSize(1.5));
        String screen = switchOn();
        // Taken at once after switching on, before the mascot can reach the bottom edge.
        assertTrue(screen, screen.contains("overlay 0: MascotView") && screen.contains(" w=192 h=192")
                && !screen.contains(" y=448 ")); // still falling
        assertEquals(0, ((MascotConfig) ReflectionHelpers.getField(overlay(0), "mConfig")).mode);
        screen = phone.run("wait 2");
        assertTrue(screen, screen.contains(" y=448 w=192 h=192")); // landed on the bottom edge (640 - 192)

        Object main = phone.activity();
        // A double tap on overlay 0 must open a new MainActivity instance rather than reuse the
        // current one.
        phone.run("double 0");
        assertTrue(phone.activity() instanceof MainActivity);
        assertNotSame(main, phone.activity());
        if (phone.dialog() != null) phone.run("back"); // the server's update or redirect dialog
        // Switching off must remove every overlay window.
        screen = phone.run("tap swt_enable");
        assertFalse(screen, screen.contains("overlay"));
    }

    @Test
    public void removingOneOfTwoMascotsRemovesOnlyItsWindow() {
        phone = Phone.boot();
        store(901, "Tester", 0);
        DBProxy.getInstance().insertActiveShimeji(new ActiveShimeji(901));
        // Two rows of the same mascot at sizes 1 and 1.5 give windows of 128 and 192 px.
        DBProxy.getInstance().insertActiveShimeji(new ActiveShimeji(901).setSize(1.5));
        String screen = switchOn();
        assertTrue(screen, screen.contains("overlay 0: MascotView") && screen.contains("overlay 1: MascotView"));
        // Removes the first row, of size 1, so the remaining window must be the 192 px one and the
        // database keeps one row.
        phone.run("tap btn_remove 0");
        assertEquals(1, phone.overlays().size());
        assertEquals(192, overlay(0).width);
        assertEquals(1, DBProxy.getInstance().getActiveShimejiList().size());
    }

    @Test
    public void withoutPermissionTheSwitchOpensSettingsAndStoresTheOutcome() {
        phone = Phone.boot();
        // Without the permission, the switch opens the system settings screen instead of showing a
        // mascot.
        assertTrue(phone.run("tap swt_enable").startsWith("[settings]"));
        String screen = phone.run("back");
        assertTrue(screen, screen.contains("swt_enable Switch \"Show shimeji\" off"));
        // Going back without allowing must leave the switch off and store false.
        assertFalse(SharedPreferenceUtil.getInstance().getBoolean("enable_shimeji"));
        phone.run("tap swt_enable");
        screen = phone.run("allow");
        assertTrue(screen, screen.contains("swt_enable Switch \"Show shimeji\" on"));
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("enable_shimeji"));
        // Allowing turns the switch on, stores true and starts ShimejiService.
        assertNotNull(phone.service(ShimejiService.class));
    }

    /** Through the main screen's add cell and the catalogue to the detail screen of a downloaded mascot. */
    private String openDetail(String name) {
        phone.run("tap lv_shimeji 0");
        phone.run("allow");
        phone.run("tap lv_shimeji 0");
        // The mascot is tapped by its shown name in the catalogue.
        return phone.run("tap " + name);
    }

    @Test
    public void detailScenePreviewsTheMascotAtTheChosenSizeAndSpeed() {
        phone = Phone.boot();
        store(901, "Tester", 0);
        String screen = openDetail("Tester");
        assertTrue(screen, screen.startsWith("[ShimejiDetailActivity]") && screen.contains("overlay 0: MascotView"));
        MascotView first = overlay(0);
        assertEquals(128, first.width);
        // The detail scene plays its mascot in mode 3, unlike the overlays' mode 0.
        assertEquals(3, ((MascotConfig) ReflectionHelpers.getField(first, "mConfig")).mode);
        // Position 6 of the size bar gives 192 px; the view is replaced rather than resized, hence
        // the assertNotSame.
        screen = phone.run("seek skb_size 6");
        assertEquals(1, phone.overlays().size());
        assertEquals(192, overlay(0).width);
        assertNotSame(first, overlay(0));
        phone.run("seek skb_speed 6");
        // Position 6 of the speed bar gives speed 1.5.
        assertEquals(1.5, (double) ReflectionHelpers.getField(overlay(0), "mSpeed"), 0);
        screen = phone.run("wait 2");
        assertTrue(screen, screen.contains(" y=8 w=192 h=192")); // on the scene's floor (200 - 192)
        screen = phone.run("back");
        // Leaving the detail screen removes its overlay.
        assertFalse(screen, screen.contains("overlay"));
    }

    @Test
    public void specialPreviewsRepeatTheirSpecialAtTwiceTheSize() {
        phone = Phone.boot();
        store(902, "Locked specials", 1);
        openDetail("Locked specials");
        String[] previews = {"ZSpecialLeftPreview", "ZSpecial2LeftPreview"};
        String[] buttons = {"btn_special", "btn_special2"};
        for (int i = 0; i < 2; i++) {
            String screen = phone.run("tap " + buttons[i]);
            // The scene's overlay is hidden while a preview dialog shows.
            assertFalse(screen, screen.contains("overlay"));
            MascotView view = find(phone.dialog().getWindow().getDecorView(), MascotView.class);
            // Twice the 128 px of size 1.
            assertEquals(256, view.width);
            phone.run("wait 5");
            // After 5 s the dialog's view is playing the button's own preview.
            assertEquals(previews[i], ReflectionHelpers.getField(view, "mAnimation").getClass().getSimpleName());
            screen = phone.run("tap btn_cancel");
            // Cancel closes the dialog and brings the scene's overlay back.
            assertTrue(screen, screen.contains("overlay 0: MascotView"));
        }
    }
}
