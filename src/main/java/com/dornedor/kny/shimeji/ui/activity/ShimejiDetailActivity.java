/*
 * Shows one mascot passed in the intent, lets the user set its size and speed and preview its
 * special animations, and saves it as an active mascot. onCreate reads the Shimeji extra, builds
 * an ActiveShimeji and a MascotConfig, hides special buttons according to the lock values, and
 * wires two seek bars whose changes push the ActiveShimeji and config to DetailShimejiService for
 * a live preview. onResume starts and binds that service and onPause unbinds and stops it, so the
 * preview runs only while the activity is in front. addShimeji stores the result, starts
 * ShimejiService and closes the screen.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.ads.PopupAdsListener;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.lib.DetailShimejiService;
import com.dornedor.kny.shimeji.lib.ShimejiService;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.ui.dialog.PreviewDialog;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShimejiDetailActivity extends AppCompatActivity {

    /**
     * These fields are public because the generated view binder assigns them directly.
     */
    @BindView(R.id.scene_view)
    public RelativeLayout sceneView;
    @BindView(R.id.image_scene)
    public ImageView imgScene;
    @BindView(R.id.image_thumb)
    public ImageView imgThumb;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_category)
    public TextView tvCategory;

    @BindView(R.id.img_special_thumb)
    public ImageView thumbSpecial;
    @BindView(R.id.img_special2_thumb)
    public ImageView thumbSpecial2;

    @BindView(R.id.skb_size)
    public SeekBar skbSize;
    @BindView(R.id.skb_speed)
    public SeekBar skbSpeed;

    @BindView(R.id.btn_lock_special)
    public ImageView btnLockSpecial;
    @BindView(R.id.btn_lock_special2)
    public ImageView btnLockSpecial2;

    private final String TAG = getClass().getSimpleName();
    private Shimeji mShimeji;
    private ActiveShimeji mActiveShimeji;
    /**
     * mode is set to 3 in onCreate, and the two show flags start as the Shimeji's lock values and
     * become 0 when a special is unlocked; the whole object goes to the service on every
     * initMascotViews call.
     */
    private MascotConfig config = new MascotConfig();
    /**
     * Stays null until onServiceConnected runs, which then shows the mascot as set so far. The
     * seek bar listeners and special buttons skip it until then.
     */
    private DetailShimejiService mBoundService;
    /**
     * The IBinder is cast to DetailShimejiService.LocalBinder, so the service must run in this
     * app's process; on connect it draws the mascot with whatever size, speed and config have been
     * set so far.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder iBinder) {
            LogUtil.d(TAG, "onServiceConnected");
            mBoundService = ((DetailShimejiService.LocalBinder) iBinder)
                    .getService();
            mBoundService.initMascotViews(mActiveShimeji, config);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            //There is none
        }
    };
    /**
     * Set as soon as bindService is called, not when the connection arrives, and used so
     * doUnbindService does not unbind a connection that was never bound or was already released.
     */
    private boolean mIsBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimeji_detail);
        ButterKnife.bind(this);
        AdsManager.getInstance().showBanner(findViewById(R.id.publisherAdView));
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnClose() {
                //Do nothing
            }

            @Override
            public void OnShowFail() {
                //Do nothing
            }
        });
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(R.drawable.scene).apply(options).into(imgScene);
        // Any exception in this block, such as a missing extra leaving mShimeji null, ends in the
        // catch below with only a toast, leaving the screen open with whatever was set up before
        // the failure.
        try {
            mShimeji = getIntent().getParcelableExtra("extra_shimeji");
            mActiveShimeji = new ActiveShimeji(mShimeji.getMascotID());
            config.mode = 3;
            config.showSpecial = mShimeji.getSpecialLock();
            config.showSpecial2 = mShimeji.getSpecial2Lock();
            LogUtil.d(TAG, "showSpecial: " + mShimeji.getName() + " " + config.showSpecial);
            // Lock values 0 and -1 hide buttons: for example, 0 and 0 hide the whole row; 1 and 0
            // hide only btn_special2 at the second check; 0 and -1 skip the first branch, hide
            // btn_special in the else branch, then hide btn_special2.
            if ((config.showSpecial == 0 && config.showSpecial2 == 0) ||
                    (config.showSpecial == -1 && config.showSpecial2 == -1)) {
                findViewById(R.id.row_special).setVisibility(View.GONE);
            } else if (config.showSpecial == 0 || config.showSpecial == -1) {
                findViewById(R.id.btn_special).setVisibility(View.GONE);
            }
            if (config.showSpecial2 == 0 || config.showSpecial2 == -1) {
                findViewById(R.id.btn_special2).setVisibility(View.GONE);
            }
            Glide.with(this).load(mShimeji.getThumb()).into(imgThumb);
            tvName.setText(mShimeji.getName());
            tvCategory.setText(mShimeji.getCategory());
            Glide.with(this).load(DBProxy.getInstance().getSpecialThumb(mShimeji.getMascotID())).into(thumbSpecial);
            Glide.with(this).load(DBProxy.getInstance().getSpecial2Thumb(mShimeji.getMascotID())).into(thumbSpecial2);
            // Progress is the inverse of the mapping in the listener, (progress + 9) / 10, so size
            // 1.0 gives progress 1 and size 1.5 gives (int) 15 - 9 = 6. The listener is attached
            // only afterwards, so this call triggers no callback.
            skbSize.setProgress((int) (mActiveShimeji.getSize() * 10) - 9);
            skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Progress 0 would map to size 0.9, so it is forced to 1, which makes 1.0
                        // the smallest size. For example, progress 6 gives (6 + 9) / 10 = 1.5.
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }
                        double size = (double) (progress + 9) / 10;
                        mActiveShimeji.setSize(size);
                        if (mBoundService != null) mBoundService.initMascotViews(mActiveShimeji, config);
                    } else {
                        mActiveShimeji.setSize(1);
                        if (mBoundService != null) mBoundService.initMascotViews(mActiveShimeji, config);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Speed uses the same mapping as size, with progress 1 meaning speed 1.0, but a change
            // only updates speed on the service instead of rebuilding the mascot views.
            skbSpeed.setProgress((int) (mActiveShimeji.getSpeed() * 10) - 9);
            skbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }
                        double speed = (double) (progress + 9) / 10;
                        mActiveShimeji.setSpeed(speed);
                        if (mBoundService != null) mBoundService.updateSpeedMascotView(mActiveShimeji);
                    } else {
                        mActiveShimeji.setSpeed(1);
                        if (mBoundService != null) mBoundService.updateSpeedMascotView(mActiveShimeji);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "Unknown error! Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; mBoundService is filled in later
     * by the connection callback.
     */
    public void doBindService() {
        bindService(new Intent(this, DetailShimejiService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    /**
     * The service was also started with startService in onResume, so it must be stopped as well as
     * unbound for it to end.
     */
    public void doUnbindService() {
        if (mIsBound) {
            // Detach our existing connection.
            unbindService(mConnection);
            mIsBound = false;
            stopService(new Intent(this, DetailShimejiService.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        doUnbindService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the service before binding keeps it running independently of the binding until
        // doUnbindService stops it.
        startService(new Intent(this, DetailShimejiService.class));
        doBindService();
    }

    @OnClick(R.id.btn_add)
    public void addShimeji() {
        // Saves the ActiveShimeji with the size and speed chosen here, marks mascots as enabled,
        // then starts ShimejiService with the start action before finishing.
        DBProxy.getInstance().insertActiveShimeji(mActiveShimeji);
        // User enabled shimeji
        SharedPreferenceUtil.getInstance().putBoolean("enable_shimeji", true);
        Intent mascotServiceIntent = new Intent(this,
                ShimejiService.class);
        mascotServiceIntent.setAction("com.start.shimeji");
        startService(mascotServiceIntent);
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.btn_special2)
    public void showSpecial2Preview() {
        // The live mascot is removed while the dialog shows its own preview; both dialog callbacks
        // that close or unlock redraw it through mBoundService.
        if (mBoundService != null) mBoundService.removeMascotView();

        // The 2 selects the second special for the dialog. Unlocking records it in the database,
        // hides the lock icon, sets the flag and lock value to 0, saves the Shimeji, redraws the
        // mascot, and takes 20 coins. Here OnEarn does nothing.
        PreviewDialog previewDialog = new PreviewDialog(mShimeji.getMascotID(), 2, new PreviewDialog.Listener() {
            @Override
            public void OnUnlock() {
                DBProxy.getInstance().unlockSpecial2(mShimeji.getMascotID());
                btnLockSpecial2.setVisibility(View.GONE);
                config.showSpecial2 = 0;
                mShimeji.setSpecial2Lock(0);
                DBProxy.getInstance().updateShimeji(mShimeji);
                mBoundService.initMascotViews(mActiveShimeji, config);
                SharedPreferenceUtil.getInstance().minusCoins(20);
            }

            @Override
            public void OnClose() {
                mBoundService.initMascotViews(mActiveShimeji, config);
            }

            @Override
            public void OnEarn() {
            }
        });
        previewDialog.show(getSupportFragmentManager(), "special2_preview");
    }

    @OnClick(R.id.btn_special)
    public void showSpecialPreview() {
        if (mBoundService != null) mBoundService.removeMascotView();
        // Same flow as showSpecial2Preview, but with type 1 and the first special's lock fields;
        // here OnEarn opens EarnCoinActivity.
        PreviewDialog previewDialog = new PreviewDialog(mShimeji.getMascotID(), 1, new PreviewDialog.Listener() {
            @Override
            public void OnUnlock() {
                DBProxy.getInstance().unlockSpecial(mShimeji.getMascotID());
                btnLockSpecial.setVisibility(View.GONE);
                config.showSpecial = 0;
                mShimeji.setSpecialLock(0);
                DBProxy.getInstance().updateShimeji(mShimeji);
                mBoundService.initMascotViews(mActiveShimeji, config);
                SharedPreferenceUtil.getInstance().minusCoins(20);
            }

            @Override
            public void OnClose() {
                mBoundService.initMascotViews(mActiveShimeji, config);
            }

            @Override
            public void OnEarn() {
                Intent intent = new Intent(getApplicationContext(), EarnCoinActivity.class);
                startActivity(intent);
            }
        });
        previewDialog.show(getSupportFragmentManager(), "special_preview");
    }

}
