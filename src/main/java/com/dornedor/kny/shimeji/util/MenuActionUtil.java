/*
 * Runs the actions behind the settings entries and the main screen's buttons. Each action reads a
 * link or a list from ConfigManager or a string resource and hands an intent to the activity last
 * passed to getInstance. Links open through one ACTION_VIEW helper; store pages use the market
 * scheme, while the shared text carries the web store URL. Callers must call getInstance with
 * their current activity before an action, since every action except about starts from that stored
 * activity.
 */
package com.dornedor.kny.shimeji.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dornedor.kny.shimeji.BuildConfig;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.server.config.ConfigManager;
import com.dornedor.kny.shimeji.server.config.fb.Fanpage;
import com.dornedor.kny.shimeji.server.config.moreapp.AppNativeAds;
import com.dornedor.kny.shimeji.server.config.shopping.Shopping;
import com.dornedor.kny.shimeji.server.config.youtube.Youtube;
import com.dornedor.kny.shimeji.ui.activity.EarnCoinActivity;

import java.util.ArrayList;

/**
 * The actions of the settings entries and of the main screen's buttons, run from the given
 * activity.
 */
public class MenuActionUtil {

    /**
     * One instance for the whole process; only its activity changes between callers.
     */
    private static MenuActionUtil instance;

    private Activity mActivity;

    private MenuActionUtil() {
    }

    public static MenuActionUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new MenuActionUtil();
        }
        // The activity is replaced on every call, even when the instance already exists, so the
        // next action starts from the caller's activity and not from the first one ever passed.
        instance.mActivity = activity;
        return instance;
    }

    /**
     * fb, ytb and shopping do nothing while ConfigManager holds no entry of their kind; otherwise
     * the entry's link opens in whatever app handles it.
     */
    public void fb() {
        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        if (fanpage != null) {
            openLink(fanpage.getLink());
        }
    }

    public void ytb() {
        Youtube youtube = ConfigManager.getInstance().getYoutube();
        if (youtube != null) {
            openLink(youtube.getLink());
        }
    }

    public void shopping() {
        Shopping shopping = ConfigManager.getInstance().getShopping();
        if (shopping != null) {
            openLink(shopping.getLink());
        }
    }

    /**
     * Lists the server's other apps; the chosen one's store page opens.
     */
    public void moreApp() {
        final ArrayList<AppNativeAds> apps = ConfigManager.getInstance().getMoreApp();
        // Titles are built in list order, so a title's index in the dialog is also its app's index
        // in apps.
        String[] titles = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            titles[i] = apps.get(i).getTitle();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.more_apps)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so apps.get(which) is the app whose title was
                        // tapped, and its package's store page opens.
                        openStorePage(apps.get(which).getPackageName());
                    }
                })
                .show();
    }

    public void premium() {
        // The extra selects the subscription tab of EarnCoinActivity.
        mActivity.startActivity(new Intent(mActivity, EarnCoinActivity.class)
                .putExtra(EarnCoinActivity.EXTRA_TAB, EarnCoinActivity.TAB_SUBSCRIPTION));
    }

    public void privacyPolicy() {
        openLink(mActivity.getString(R.string.privacy_policy_url));
    }

    public void rate() {
        openStorePage(mActivity.getPackageName());
    }

    public void share() {
        // The text ends with the web store link for this app's package, which any receiving app
        // can show; the chooser lets the user pick the target.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.share_text)
                        + " " + STORE_WEB_URL + mActivity.getPackageName());
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share)));
    }

    public void requestShimeji() {
        // ACTION_SENDTO with a mailto URI addresses the mail to the request address from
        // resources, with the request subject filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mActivity.getString(R.string.request_email)))
                .putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.request_subject));
        mActivity.startActivity(intent);
    }

    /**
     * Uses the activity passed here, not the stored one; the message shows this build's version
     * name.
     */
    public void about(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, BuildConfig.VERSION_NAME))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    public void openStorePage(String packageName) {
        openLink("market://details?id=" + packageName);
    }

    private void openLink(String link) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
