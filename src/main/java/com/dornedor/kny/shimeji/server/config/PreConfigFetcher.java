/*
 * Downloads the app's remote config on a background thread and splits it into sections stored in
 * preferences. doInBackground calls fetchConfig(), which posts a token and signature hash to the
 * URL, parses the reply and passes each of seven sections to its own fetch method. The ad, update,
 * redirect and more-app sections are saved whole. The fanpage, youtube and shopping sections are
 * arrays from which one entry is picked by the user's country code, with "def" as the fallback.
 * This task and ConfigManager share state only through SharedPreferenceUtil.
 */
package com.dornedor.kny.shimeji.server.config;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dornedor.kny.shimeji.shield.ShieldLib;
import com.dornedor.kny.shimeji.util.CountryCodeUtil;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the context for the country lookup and for ShieldLib.getSignatureHash. onPostExecute does nothing, so
 * callers read results from preferences, not from this task.
 */
public class PreConfigFetcher extends AsyncTask<Void, Void, Void> {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private String  mConfigURL;

    public PreConfigFetcher(Context context, String configURL) {
        mContext = context;
        mConfigURL = configURL;
    }

    /**
     * All seven sections are looked up before any is saved, so a single missing key makes the
     * JSONException skip every save and keeps the old stored values. Once saving starts, each
     * fetch method catches its own errors, so one bad section does not stop the rest.
     */
    private void fetchConfig() {
        // null means the request or JSON parsing failed, and in that case nothing is written.
        JSONObject config = fetchConfig(mConfigURL);
        if (config != null) {
            try {
                JSONObject ads_config = config.getJSONObject("ads_config");
                JSONObject update_config = config.getJSONObject("update_config");
                JSONObject redirect_config = config.getJSONObject("redirect_config");
                JSONObject fanpage_config = config.getJSONObject("fanpage_config");
                JSONObject youtube_config = config.getJSONObject("youtube_config");
                JSONObject moreapp_config = config.getJSONObject("moreapp_config");
                JSONObject shopping_config = config.getJSONObject("shopping_config");

                fetchAdConfig(ads_config);
                fetchUpdate(update_config);
                fetchRedirect(redirect_config);
                fetchFanpage(fanpage_config);
                fetchYoutube(youtube_config);
                fetchMoreApp(moreapp_config);
                fetchShopping(shopping_config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    

    /**
     * Only ad_time is written here, not PREF_AD_ENABLE. A missing or non-numeric ad_time leaves
     * the old stored value.
     */
    public void fetchAdConfig(JSONObject ad) {
        if (ad != null) {
            try {
                long  ads_minimum_action_time = ad.getLong("ad_time");
                SharedPreferenceUtil.getInstance().putLong(ConfigConstants.PREF_AD_TIME, ads_minimum_action_time);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchFanpage(JSONObject fanpage) {
        if (fanpage != null) {
            try {
                LogUtil.d(TAG, "fb_json: " + fanpage.toString());
                JSONArray fanpages = fanpage.getJSONArray("fanpage");
                for (int i = 0; i < fanpages.length(); i++) {
                    JSONObject fp = fanpages.getJSONObject(i);
                    // A country match is saved and ends the loop, while a "def" entry is saved and
                    // the loop goes on, so a later country match replaces it. With entries [def,
                    // VN] and user country VN, def is saved and then VN overwrites it. With [VN,
                    // def], VN is saved and def is never reached. If nothing matches, the stored
                    // value stays as it was; with several "def" entries and no match, the last one
                    // wins.
                    String target = fp.getString("target");
                    if (target != null) {
                        //check target with user's country code
                        if (target.equalsIgnoreCase(CountryCodeUtil.getUserCountry(mContext))) {
                            ConfigManager.getInstance().saveFanpage(fp.toString());
                            break;
                        } else if ("def".equals(target)) {
                            ConfigManager.getInstance().saveFanpage(fp.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The whole object is saved; getMoreApp reads the "moreapp" array out of it later.
     */
    public void fetchMoreApp(JSONObject moreApp) {
        if (moreApp != null) {
            try {
                String moreAppStr = moreApp.toString();
                ConfigManager.getInstance().saveMoreApp(moreAppStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchRedirect(JSONObject redirect) {
        if (redirect != null) {
            try {
                String redirectStr = redirect.toString();
                ConfigManager.getInstance().saveRedirect(redirectStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchShopping(JSONObject shopping) {
        if (shopping != null) {
            try {
                LogUtil.d(TAG, "shop_json: " + shopping.toString());
                // Same selection rule as fetchFanpage: a country match wins and stops the loop,
                // otherwise the last "def" entry seen is kept.
                JSONArray shoppingArr = shopping.getJSONArray("shopping");
                for (int i = 0; i < shoppingArr.length(); i++) {
                    JSONObject sp = shoppingArr.getJSONObject(i);
                    String target = sp.getString("target");
                    if (target != null) {
                        //check target with user's country code
                        if (target.equalsIgnoreCase(CountryCodeUtil.getUserCountry(mContext))) {
                            ConfigManager.getInstance().saveShopping(sp.toString());
                            break;
                        } else if ("def".equals(target)) {
                            ConfigManager.getInstance().saveShopping(sp.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saved as JSON text; getUpdate parses it when asked.
     */
    public void fetchUpdate(JSONObject update) {
        if (update != null) {
            try {

                String updateStr = update.toString();
                LogUtil.d(TAG, "update_json: " + update);
                ConfigManager.getInstance().saveUpdate(updateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchYoutube(JSONObject youtube) {
        if (youtube != null) {
            try {
                LogUtil.d(TAG, "ytb_json: " + youtube.toString());
                // Same selection rule as fetchFanpage, applied to the "youtube" array.
                JSONArray youtubes = youtube.getJSONArray("youtube");
                for (int i = 0; i < youtubes.length(); i++) {
                    JSONObject ytb = youtubes.getJSONObject(i);
                    String target = ytb.getString("target");
                    if (target != null) {
                        //check target with user's country code
                        if (target.equalsIgnoreCase(CountryCodeUtil.getUserCountry(mContext))) {
                            ConfigManager.getInstance().saveYoutube(ytb.toString());
                            break;
                        } else if ("def".equals(target)) {
                            ConfigManager.getInstance().saveYoutube(ytb.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * OkHttp's execute() blocks, so the whole download and all saving happen here, off the main
     * thread.
     */
    @Override
    public Void doInBackground(Void... ignore) {
        fetchConfig();
        return null;
    }

    /**
     * Nothing is handed back to the caller; the results exist only in preferences.
     */
    @Override
    public void onPostExecute(Void ignore) {
        super.onPostExecute(ignore);
    }

    /**
     * Fetch config from the given url with OkHttp
     *
     */
    public JSONObject fetchConfig(String url) {
        JSONObject jsonParams = new JSONObject();
        try {
            // If building either value throws JSONException, the request is still sent with
            // whichever fields were already set.
            jsonParams.put("token", ShieldLib.buildToken());
            jsonParams.put("sign", ShieldLib.getSignatureHash(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parameters are sent as the JSON body of a POST.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        try {
            // Blocks until the reply arrives. The status code is not checked, so any body that
            // parses as JSON is returned, and string() reads the whole body at once.
            Response response = client.newCall(request).execute();
            String params = response.body().string();
            LogUtil.d(TAG, "response: " + params);
            return new JSONObject(params);
        } catch (IOException | JSONException e) {
            // Network and parse failures are only logged, and the null returned below tells
            // fetchConfig() there is nothing to save.
            Log.e(TAG, "" + e.getLocalizedMessage());
        }
        return null;
    }
}
