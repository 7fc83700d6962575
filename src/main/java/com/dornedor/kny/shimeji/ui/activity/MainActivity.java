/*
 * Main screen: it shows the user's coin count, a grid of active mascots and a switch that turns
 * the overlay mascots on or off, plus buttons that open other screens. The switch state is stored
 * as the "enable_shimeji" preference and drives ShimejiService through start and stop intents.
 * When the overlay permission is missing, checkPermission sends the user to system settings, and
 * onActivityResult writes the outcome back to the same preference. The coin label is refreshed in
 * onResume and whenever CoinChangeObservable notifies this activity, which joins it as an Observer
 * in onCreate and leaves in onDestroy.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.BuildConfig;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.lib.ShimejiService;
import com.dornedor.kny.shimeji.minigame.views.MenuActivity;
import com.dornedor.kny.shimeji.observable.CoinChangeObservable;
import com.dornedor.kny.shimeji.server.config.ConfigManager;
import com.dornedor.kny.shimeji.server.config.redirect.RedirectModel;
import com.dornedor.kny.shimeji.server.config.update.UpdateModel;
import com.dornedor.kny.shimeji.ui.adapter.ActiveShimejiAdapter;
import com.dornedor.kny.shimeji.ui.dialog.AppUpdateNotiDialog;
import com.dornedor.kny.shimeji.ui.dialog.RedirectDialog;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.MenuActionUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends AppCompatActivity implements Observer {
    /**
     * Request code that ties the overlay-permission settings screen launched by checkPermission to
     * the check in onActivityResult.
     */
    public static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 3;

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.lv_shimeji)
    public RecyclerView mLvShimeji;

    @BindView(R.id.swt_enable)
    public Switch mSwtEnable;

    @BindView(R.id.tv_coins)
    public TextView tvCoins;

    /**
     * Replaced with a fresh list from DBProxy on every refreshUI; the adapter is built around
     * whichever list is current.
     */
    private ArrayList<ActiveShimeji> mActiveShimejiList = new ArrayList<>();

    private Context mContext;

    /**
     * Builds a new adapter each time instead of updating the old one, so removals and edits made
     * elsewhere show up whenever the screen resumes.
     */
    private void refreshUI() {
        mActiveShimejiList = DBProxy.getInstance().getActiveShimejiList();

        ActiveShimejiAdapter adapter = new ActiveShimejiAdapter(mActiveShimejiList, new ActiveShimejiAdapter.Listener() {

            @Override
            public void OnRemoveShimejiListener(ActiveShimeji activeShimeji) {
                DBProxy.getInstance().removeActiveShimeji(activeShimeji);
                // The database row is removed and the grid rebuilt first; the service is then told
                // by id which on-screen mascot to take down.
                refreshUI();

                Intent intent = new Intent(mContext, ShimejiService.class);
                intent.setAction("com.remove.shimeji");
                intent.putExtra("active_id", activeShimeji.getId());
                startService(intent);
            }

            @Override
            public void OnAddShimejiListener() {
                // Without overlay permission this opens system settings instead of the picker, and
                // the picker is not opened afterwards; onActivityResult instead turns the switch
                // preference on and starts the service if permission was then granted.
                if (checkPermission()) {
                    Intent intent = new Intent(mContext, ShimejiListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void OnShimejiClickListener(ActiveShimeji shimeji) {
                Intent intent = new Intent(mContext, EditShimejiActivity.class);
                intent.putExtra("active_id", shimeji.getId());
                startActivity(intent);
            }
        });
        mLvShimeji.setAdapter(adapter);
    }

    /**
     * Returns true when no runtime overlay permission is needed (below API 23) or it is already
     * granted; otherwise it launches the settings page for this package and returns false, leaving
     * the result to onActivityResult.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_coins)
    public void earnCoins() {
        startActivity(new Intent(MainActivity.this, EarnCoinActivity.class));
    }

    @OnClick(R.id.btn_join_community)
    public void joinCommunity() {
        MenuActionUtil.getInstance(MainActivity.this).fb();

    }

    @OnClick(R.id.btn_more_app)
    public void moreApps() {
        MenuActionUtil.getInstance(MainActivity.this).moreApp();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Makes the stored switch state match whether the permission was granted after returning
        // from settings, and shows the mascots when it was.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                SharedPreferenceUtil.getInstance().putBoolean("enable_shimeji", false);
            } else {
                SharedPreferenceUtil.getInstance().putBoolean("enable_shimeji", true);
                startService(new Intent(mContext, ShimejiService.class).setAction("com.start.shimeji"));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout, and must come before tvCoins is used below.
        ButterKnife.bind(this);
        CoinChangeObservable.getInstance().addObserver(this);
        AdsManager.getInstance().showBanner(findViewById(R.id.publisherAdView));
        // Concatenating with "" turns the count into text; passing an int straight to setText
        // would be treated as a string resource id.
        tvCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());

        // Three columns for the mascot grid.
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        mLvShimeji.setLayoutManager(layout);

        AdsManager.getInstance().init(this);
        ConfigManager.getInstance().fetch(this);
        showConfigDialog();
    }

    /**
     * The stored server config (from an earlier fetch) may ask for an update, when it names a
     * newer version than this one, or else for a redirect.
     */
    private void showConfigDialog() {
        UpdateModel update = ConfigManager.getInstance().getUpdate();
        // Example: a stored update with enable on and versionCode 12 in a build whose VERSION_CODE
        // is 10 shows the update dialog; at VERSION_CODE 12 it falls through to the redirect
        // check.
        if (update != null && update.isEnable() && update.getVersionCode() > BuildConfig.VERSION_CODE) {
            new AppUpdateNotiDialog(update, new AppUpdateNotiDialog.Listener() {
                @Override
                public void OnUpdateNow() {
                    MenuActionUtil.getInstance(MainActivity.this).openStorePage(getPackageName());
                }
            }).show(getSupportFragmentManager(), "update");
            // At most one dialog per launch: once the update dialog is shown, the redirect is not
            // considered.
            return;
        }
        final RedirectModel redirect = ConfigManager.getInstance().getRedirect();
        if (redirect != null && redirect.isEnable()) {
            new RedirectDialog(redirect, new RedirectDialog.Listener() {
                @Override
                public void OnCancel() {
                }

                @Override
                public void OnRedirect() {
                    // Opens the configured URL in whatever app handles ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.getRedirectUrl())));
                }
            }).show(getSupportFragmentManager(), "redirect");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the shared observable here keeps it from holding a destroyed activity and
        // calling setText on its views.
        CoinChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        tvCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());

        // The listener is removed before the switch is set from the preference, so restoring the
        // saved state does not fire onCheckedChanged and start or stop the service again on every
        // resume.
        mSwtEnable.setOnCheckedChangeListener(null);
        mSwtEnable.setChecked(false);

        if (SharedPreferenceUtil.getInstance().getBoolean("enable_shimeji")) {
            mSwtEnable.setChecked(true);
        } else {
            mSwtEnable.setChecked(false);
        }

        mSwtEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtil.d(TAG, "onCheckedChanged " + isChecked);
                // The preference is written before the permission check, so it can read true while
                // permission is still missing; onActivityResult sets it back to false if the user
                // declines.
                SharedPreferenceUtil.getInstance().putBoolean("enable_shimeji", isChecked);
                if (isChecked) {
                    // When permission is missing, checkPermission opens settings and the service
                    // is started only later, from onActivityResult.
                    if (checkPermission()) {
                        startService(new Intent(mContext, ShimejiService.class).setAction("com.start.shimeji"));
                    }
                } else {
                    stopService(new Intent(mContext, ShimejiService.class).setAction("com.stop.shimeji"));

                }
            }
        });

        // Runs last so the grid reflects mascots added, edited or removed while another screen was
        // in front.
        refreshUI();
    }

    @OnClick(R.id.btn_game)
    public void playMiniGame() {
        startActivity(new Intent(this, MenuActivity.class));

    }

    @OnClick(R.id.btn_settings)
    public void settings() {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
    }

    @Override
    public void update(Observable observable, Object o) {
        tvCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());
    }
}
