/*
 * Keeps one map from an active_shimeji row id to its MascotView and a second from that id to the
 * size the view was built with. onStartCommand dispatches on the intent's action. showMascots
 * walks the database's active list, reuses a shown view when its size is unchanged, and otherwise
 * builds a new one with the catalogue's special locks and the whole display as its area.
 * removeMascotView and onDestroy take windows off the WindowManager and drop both map entries
 * together, so the maps keep the same keys.
 */
package com.dornedor.kny.shimeji.lib;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;
import com.dornedor.kny.shimeji.ui.activity.MainActivity;

import java.util.HashMap;

/**
 * Shows the active mascots on the phone's screen, one overlay window each. "com.start.shimeji"
 * shows every active mascot not shown yet (the shown ones take their stored size and speed);
 * "com.remove.shimeji" with extra "active_id" removes one. Stopping the service removes all.
 */
public class ShimejiService extends Service {

    private WindowManager mWindowManager;
    private final HashMap<Integer, MascotView> mMascotViews = new HashMap<>();
    private final HashMap<Integer, Double> mSizes = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a sticky restart can deliver, matches neither action and does
        // nothing.
        if (intent != null && "com.start.shimeji".equals(intent.getAction())) {
            showMascots();
        } else if (intent != null && "com.remove.shimeji".equals(intent.getAction())) {
            // A missing extra gives -1, and removeMascotView then changes nothing unless a view is
            // kept under -1.
            removeMascotView(intent.getIntExtra("active_id", -1));
        }
        // START_STICKY asks the system to recreate the service after it is killed; the maps start
        // empty then, so the next start action builds every window again.
        return START_STICKY;
    }

    private void showMascots() {
        // Only rows in the active list are visited, so a view whose row has left the list stays
        // until a remove action or the service stops.
        for (ActiveShimeji activeShimeji : DBProxy.getInstance().getActiveShimejiList()) {
            MascotView shown = mMascotViews.get(activeShimeji.getId());
            // The stored Double is unboxed and compared exactly. For example, a view built at 1.0
            // whose row now says 1.5 fails this test and is rebuilt, because a view's width and
            // height are fixed at construction; only speed can change in place.
            if (shown != null && mSizes.get(activeShimeji.getId()) == activeShimeji.getSize()) {
                shown.setSpeed(activeShimeji.getSpeed());
                continue;
            }
            // Takes the old window off for a size change; for an id with no view yet it does
            // nothing.
            removeMascotView(activeShimeji.getId());

            Shimeji shimeji = DBProxy.getInstance().getShimejiByID(activeShimeji.getMascotID());
            // Mode 0, with the catalogue's lock values for the two specials.
            MascotConfig config = new MascotConfig(0, shimeji.getSpecialLock(), shimeji.getSpecial2Lock());
            MascotView mascotView = new MascotView(this, activeShimeji, config, new MascotView.MascotClickListener() {
                @Override
                public void OnDoubleClick() {
                    // A Service has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(ShimejiService.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mascotView.setArea(0, 0, metrics.widthPixels, metrics.heightPixels);
            // The area is set before addView because overlayParams reads the position setArea
            // picks.
            mWindowManager.addView(mascotView, overlayParams(mascotView));
            mMascotViews.put(activeShimeji.getId(), mascotView);
            mSizes.put(activeShimeji.getId(), activeShimeji.getSize());
        }
    }

    private void removeMascotView(int activeId) {
        MascotView mascotView = mMascotViews.remove(activeId);
        mSizes.remove(activeId);
        if (mascotView != null) {
            mWindowManager.removeView(mascotView);
        }
    }

    /**
     * A window of the mascot's size at its place in the area, over other apps, that takes touches
     * but never the keyboard focus.
     */
    static WindowManager.LayoutParams overlayParams(MascotView mascotView) {
        // Android 8.0 (O) and later require TYPE_APPLICATION_OVERLAY for app overlays; older
        // versions use TYPE_PHONE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                mascotView.width, mascotView.height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // TOP and LEFT gravity make x and y offsets from the screen's top-left corner, the same
        // frame as the area coordinates.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = mascotView.getAreaX();
        params.y = mascotView.getAreaY();
        return params;
    }

    @Override
    public void onDestroy() {
        // Each window must be removed from the WindowManager; clearing the maps alone would leave
        // the mascots on screen.
        for (MascotView mascotView : mMascotViews.values()) {
            mWindowManager.removeView(mascotView);
        }
        mMascotViews.clear();
        mSizes.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by started intents.
        return null;
    }
}
