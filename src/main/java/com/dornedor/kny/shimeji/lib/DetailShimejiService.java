/*
 * Keeps at most one preview MascotView in an overlay window for a bound activity. The activity
 * calls initMascotViews to show or replace the mascot, updateSpeedMascotView to change its pace in
 * place, and removeMascotView to take it off; onDestroy removes it too. The WindowManager is
 * fetched in onCreate, which runs before any client can bind. The window's parameters come from
 * ShimejiService.overlayParams.
 */
package com.dornedor.kny.shimeji.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.WindowManager;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;

/**
 * Shows the detail screen's one preview mascot in an overlay window over the screen's scene (the
 * top band of the screen, R.dimen.scene_height high). Bound by ShimejiDetailActivity.
 */
public class DetailShimejiService extends Service {

    private final IBinder mBinder = new LocalBinder();
    private WindowManager mWindowManager;
    private MascotView mMascotView;

    /**
     * Hands the bound client a direct reference to this service, so it can call the public methods
     * without intents.
     */
    public class LocalBinder extends Binder {
        public DetailShimejiService getService() {
            return DetailShimejiService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Replaces the preview mascot with one of the given size, speed and config.
     */
    public void initMascotViews(ActiveShimeji activeShimeji, MascotConfig config) {
        // Removing first keeps a single preview; without it the old window would stay on screen
        // with no reference left to remove it.
        removeMascotView();
        // Double taps on the preview do nothing.
        mMascotView = new MascotView(this, activeShimeji, config, new MascotView.MascotClickListener() {
            @Override
            public void OnDoubleClick() {
            }
        });
        // setArea must come before addView, because overlayParams reads the position that setArea
        // picks: a random x along the top of the scene and y 0.
        mMascotView.setArea(0, 0, getResources().getDisplayMetrics().widthPixels,
                getResources().getDimensionPixelSize(R.dimen.scene_height));
        mWindowManager.addView(mMascotView, ShimejiService.overlayParams(mMascotView));
    }

    public void updateSpeedMascotView(ActiveShimeji activeShimeji) {
        if (mMascotView != null) {
            // Only the speed changes in place, since the view's width and height are fixed when it
            // is built; a new size needs initMascotViews.
            mMascotView.setSpeed(activeShimeji.getSpeed());
        }
    }

    public void removeMascotView() {
        if (mMascotView != null) {
            mWindowManager.removeView(mMascotView);
            // Clearing the reference makes a second removal, or the one in onDestroy, do nothing.
            mMascotView = null;
        }
    }

    @Override
    public void onDestroy() {
        removeMascotView();
        super.onDestroy();
    }
}
