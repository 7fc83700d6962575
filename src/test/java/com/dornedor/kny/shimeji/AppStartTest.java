/*
 * Boots the whole app through Phone and checks the first screen and the state App.onCreate
 * prepares: the coin label and the enable switch, the database copied from the asset, the
 * preferences and the game manager, then a trip to the settings screen and back.
 */
package com.dornedor.kny.shimeji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.minigame.game.GameManager;
import com.dornedor.kny.shimeji.ui.activity.MainActivity;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndMainScreenShowsCoinsAndSwitch() {
        Phone phone = Phone.boot();
        // The finally block shuts the phone down even when an assertion fails, so its activities
        // and services do not reach the next test.
        try {
            assertTrue(phone.activity() instanceof MainActivity);
            assertEquals("0", ((TextView) phone.view("tv_coins")).getText().toString());
            assertTrue(phone.view("swt_enable") instanceof Switch);

            // App.onCreate copied the database from the asset and opened it: its tables answer.
            assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("shimeji.db").length() > 0);
            assertTrue(DBProxy.getInstance().getShimejiList().isEmpty());
            // The insert returns the new row's id; reading the row back by that id proves the
            // table works, and the removal leaves the table empty again.
            long id = DBProxy.getInstance().insertActiveShimeji(new ActiveShimeji(7));
            assertEquals(7, DBProxy.getInstance().getActiveShimejiByID((int) id).getMascotID());
            DBProxy.getInstance().removeActiveShimeji(new ActiveShimeji().setId((int) id));
            // Preferences and the game's state are ready.
            SharedPreferenceUtil.getInstance().addCoins(3);
            // addCoins goes through setCoins, which notifies CoinChangeObservable, so the open
            // label shows 3 without any phone command running in between.
            assertEquals("3", ((TextView) phone.view("tv_coins")).getText().toString());
            assertEquals(0, GameManager.getInstance().getLevel());

            assertTrue(phone.run("tap btn_settings").startsWith("[SettingActivity]"));
            assertTrue(phone.run("back").startsWith("[MainActivity]"));
        } finally {
            phone.shutdown();
        }
    }
}
