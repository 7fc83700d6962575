/*
 * Keeps one shared instance that starts a background config download and turns the stored config
 * sections back into model objects. fetch passes getLink's URL to PreConfigFetcher, which calls
 * the save methods to write each section as raw JSON text into SharedPreferenceUtil under the
 * ConfigConstants keys. The get methods parse those strings again on every call, so they see only
 * what the last finished fetch stored. They return null, or an empty list for the more-app
 * section, when nothing has been saved or parsing fails.
 */
package com.dornedor.kny.shimeji.server.config;

import android.content.Context;
import android.os.AsyncTask;

import com.dornedor.kny.shimeji.server.config.fb.Fanpage;
import com.dornedor.kny.shimeji.server.config.moreapp.AppNativeAds;
import com.dornedor.kny.shimeji.server.config.redirect.RedirectModel;
import com.dornedor.kny.shimeji.server.config.shopping.Shopping;
import com.dornedor.kny.shimeji.server.config.update.UpdateModel;
import com.dornedor.kny.shimeji.server.config.youtube.Youtube;
import com.dornedor.kny.shimeji.shield.ShieldLib;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    private final String       TAG = this.getClass().getSimpleName();

    /**
     * Created lazily by getInstance on first use; the private constructor keeps other code from
     * making more instances.
     */
    private static ConfigManager instance;

    private ConfigManager() {}

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    /**
     * Returns at once because the request runs on the AsyncTask thread pool, so getters called
     * straight after this may still see the previous values or null.
     */
    public void fetch(Context ctx) {
        PreConfigFetcher configFetcher = new PreConfigFetcher(ctx, getLink());
        configFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public Fanpage getFanpage() {
        JSONObject fp;
        try {
            // With nothing saved, the default "" makes the JSONObject constructor throw, so this
            // returns null; a missing link, target or enable key also gives null.
            fp = new JSONObject(SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_FANPAGE, ""));
            String link = fp.getString("link");
            String target = fp.getString("target");
            boolean enable = fp.getBoolean("enable");

            return new Fanpage(link, target, enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String getLink() {

        // Only the host part comes from ShieldLib.host. The scheme, path and ".com" suffix are
        // fixed here.
        return "https://" + ShieldLib.host + ".com/" + "kny-shimeji" + "/api/configs.php";
    }

    /**
     * Builds one AppNativeAds per entry of the "moreapp" array. If an entry lacks a field or has
     * the wrong type, parsing stops there and the entries built so far are returned. An empty or
     * missing preference gives an empty list, never null.
     */
    public ArrayList<AppNativeAds> getMoreApp() {
        ArrayList<AppNativeAds> arr = new ArrayList<>();
        String strJSON = SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_MORE_APP, "");
        JSONObject moreApp;
        try {
            moreApp = new JSONObject(strJSON);
            JSONArray arrApp = moreApp.getJSONArray("moreapp");
            for (int i = 0; i < arrApp.length(); i++) {
                JSONObject app = arrApp.getJSONObject(i);
                String title = app.getString("title");
                String text = app.getString("text");
                String iconUrl = app.getString("iconUrl");
                String mainImageUrl = app.getString("mainImageUrl");
                // The entry's "actionUrl" value is what gets stored as the package name.
                String packageName = app.getString("actionUrl");
                double stars = app.getDouble("stars");
                long numberOfUser = app.getLong("numberOfUser");


                arr.add(
                        new AppNativeAds()
                                .setTitle(title)
                                .setText(text)
                                .setIconUrl(iconUrl)
                                .setMainImageUrl(mainImageUrl)
                                .setPackageName(packageName)
                                .setStars(stars)
                                .setNumberOfUser(numberOfUser)
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arr;
    }

    /**
     * Returns null when no redirect section has been saved or any of enable, title, message or url
     * is missing.
     */
    public RedirectModel getRedirect() {
        JSONObject rd;
        try {
            rd = new JSONObject(SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_REDIRECT, ""));
            boolean enable = rd.getBoolean("enable");
            String msTitle = rd.getString("title");
            String msText = rd.getString("message");
            String url = rd.getString("url");

            return new RedirectModel(enable, msTitle, msText, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stored entry is the single one PreConfigFetcher picked for the user's country or the
     * "def" fallback, not the whole array.
     */
    public Shopping getShopping() {
        JSONObject shopping;
        try {
            shopping = new JSONObject(SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_SHOPPING, ""));
            String link = shopping.getString("link");
            String target = shopping.getString("target");
            boolean enable = shopping.getBoolean("enable");

            return new Shopping(link, target, enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * versionCode is read as a long. Any of the five keys missing, or an empty stored string,
     * gives null.
     */
    public UpdateModel getUpdate() {
        JSONObject update;
        try {
            update = new JSONObject(SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_UPDATE_APP, ""));
            boolean enable = update.getBoolean("enable");
            long versionCode = update.getLong("versionCode");
            String versionName = update.getString("versionName");
            String title = update.getString("title");
            String messsage = update.getString("message");

            LogUtil.d(TAG, "versionCode" + versionCode);
            return new UpdateModel(enable, versionCode, versionName, title, messsage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as getShopping: a single entry picked by country or "def", or null if none was saved.
     */
    public Youtube getYoutube() {
        JSONObject youtube;
        try {
            youtube = new JSONObject(SharedPreferenceUtil.getInstance().getString(ConfigConstants.PREF_CONFIG_YOUTUBE, ""));
            String link = youtube.getString("link");
            String target = youtube.getString("target");
            boolean enable = youtube.getBoolean("enable");

            return new Youtube(link, target, enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the previous value without parsing it, so a malformed string only shows up later
     * as getFanpage returning null.
     */
    public void saveFanpage(String fanpage) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_FANPAGE, fanpage);
    }

    /**
     * Stores the whole moreapp_config object, which getMoreApp expects to hold a "moreapp" array.
     */
    public void saveMoreApp(String moreApp) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_MORE_APP, moreApp);
    }

    public void saveRedirect(String redirect) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_REDIRECT, redirect);
    }

    public void saveShopping(String shopping) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_SHOPPING, shopping);
    }

    public void saveUpdate(String update) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_UPDATE_APP, update);
    }

    public void saveYoutube(String youtube) {
        SharedPreferenceUtil.getInstance().putString(ConfigConstants.PREF_CONFIG_YOUTUBE, youtube);
    }
}
