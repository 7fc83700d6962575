/*
 * Settings screen: a collapsing toolbar with an up button and a menu whose entries each forward a
 * click to one MenuActionUtil action. onCreate binds the views and shows a banner and a popup ad.
 * It then shows or hides the community, YouTube, shopping and more-apps entries according to the
 * config held by ConfigManager, and hides the premium entry when the "vip" preference is set.
 * Visibility is decided once, at creation, and onResume does not revisit it, so config that
 * changes while the screen is open is not reflected until it is created again.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.ads.PopupAdsListener;
import com.dornedor.kny.shimeji.server.config.ConfigManager;
import com.dornedor.kny.shimeji.server.config.fb.Fanpage;
import com.dornedor.kny.shimeji.server.config.shopping.Shopping;
import com.dornedor.kny.shimeji.server.config.youtube.Youtube;
import com.dornedor.kny.shimeji.util.MenuActionUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;

    @OnClick(R.id.menu_more_app)
    public void moreapp() {
        MenuActionUtil.getInstance(SettingActivity.this).moreApp();
    }

    @OnClick(R.id.menu_fb)
    public void commnunity() {
        MenuActionUtil.getInstance(SettingActivity.this).fb();
    }

    @OnClick(R.id.menu_ytb)
    public void youtube() {
        MenuActionUtil.getInstance(SettingActivity.this).ytb();
    }

    @OnClick(R.id.menu_shopping)
    public void shopping() {
        MenuActionUtil.getInstance(SettingActivity.this).shopping();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, since the bound fields are found in this layout.
        ButterKnife.bind(this);
        AdsManager.getInstance().showBanner(findViewById(R.id.publisherAdView));
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnShowFail() {

            }

            @Override
            public void OnClose() {

            }
        });

        // The toolbar becomes the action bar so that the up arrow enabled below reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Premium is hidden only for VIP users; otherwise its visibility is left as the layout
        // defines it.
        if (SharedPreferenceUtil.getInstance().getBoolean("vip")) {
            findViewById(R.id.menu_action_premium).setVisibility(View.GONE);
        }

        collapsingToolbar.setTitle("Settings");

        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        // Each of these entries is shown only when its config object exists and is enabled; a
        // missing (null) config hides it the same way a disabled one does.
        if (fanpage != null && fanpage.isEnable()) {
            findViewById(R.id.menu_fb).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_fb).setVisibility(View.GONE);
        }

        Youtube youtube = ConfigManager.getInstance().getYoutube();
        if (youtube != null && youtube.isEnable()) {
            findViewById(R.id.menu_ytb).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_ytb).setVisibility(View.GONE);
        }

        Shopping shopping = ConfigManager.getInstance().getShopping();
        if (shopping != null && shopping.isEnable()) {
            findViewById(R.id.menu_shopping).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_shopping).setVisibility(View.GONE);
        }

        // More apps is shown when the config lists at least one app: a list of size 1 shows it,
        // and an empty list hides it.
        if (ConfigManager.getInstance().getMoreApp().size() > 0) {
            findViewById(R.id.menu_more_app).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_more_app).setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow finishes the activity, returning to the screen that opened it; every item,
        // this one included, is still passed on to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.menu_action_premium)
    public void premium() {
        MenuActionUtil.getInstance(SettingActivity.this).premium();
    }

    @OnClick(R.id.menu_action_privacy)
    public void privacy() {
        MenuActionUtil.getInstance(SettingActivity.this).privacyPolicy();
    }

    @OnClick(R.id.menu_action_rate)
    public void rate() {
        MenuActionUtil.getInstance(SettingActivity.this).rate();
    }

    @OnClick(R.id.menu_action_request_shimeji)
    public void requestShimeji() {
        MenuActionUtil.getInstance(SettingActivity.this).requestShimeji();
    }

    @OnClick(R.id.menu_action_share)
    public void share() {
        MenuActionUtil.getInstance(SettingActivity.this).share();
    }

    @OnClick(R.id.menu_action_about)
    public void about() {
        MenuActionUtil.getInstance(SettingActivity.this).about(SettingActivity.this);
    }
}
