package com.dornedor.kny.shimeji.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornedor.kny.shimeji.observable.CoinChangeObservable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton over the app's shared preferences: plain values, the coin and spin counts, and the
 * daily count of watched rewarded ads. init must run first (App.onCreate).
 */
public class SharedPreferenceUtil {

    private static final String PREF_NAME = "shimeji_pref";
    private static final String KEY_COINS = "coins";
    private static final String KEY_SPINS = "spins";
    private static final String KEY_WATCH_ADS_DAY = "watch_ads_day";
    private static final String KEY_WATCH_ADS_COUNT = "watch_ads_count";

    /**
     * Rewarded ads a user may watch for spins in one day.
     */
    public static final int MAX_WATCH_ADS_PER_DAY = 5;

    private static SharedPreferenceUtil instance;

    private SharedPreferences mPreferences;

    private SharedPreferenceUtil() {
    }

    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtil();
        }
        return instance;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public int getCoins() {
        return mPreferences.getInt(KEY_COINS, 0);
    }

    public void addCoins(int coins) {
        setCoins(getCoins() + coins);
    }

    public void minusCoins(int coins) {
        setCoins(getCoins() - coins);
    }

    /**
     * Every change of the total is told to CoinChangeObservable, so open coin labels follow it.
     */
    private void setCoins(int total) {
        mPreferences.edit().putInt(KEY_COINS, total).apply();
        CoinChangeObservable.getInstance().notifyCoinsChanged(total);
    }

    public int getSpins() {
        return mPreferences.getInt(KEY_SPINS, 0);
    }

    public void addSpins(int spins) {
        mPreferences.edit().putInt(KEY_SPINS, getSpins() + spins).apply();
    }

    public void minusSpins(int spins) {
        mPreferences.edit().putInt(KEY_SPINS, getSpins() - spins).apply();
    }

    /**
     * True while today's count of watched rewarded ads is under MAX_WATCH_ADS_PER_DAY.
     */
    public boolean chackCanWatchAds() {
        return getTodayWatchAds() < MAX_WATCH_ADS_PER_DAY;
    }

    public void addCountWatchAds(int count) {
        mPreferences.edit()
                .putString(KEY_WATCH_ADS_DAY, today())
                .putInt(KEY_WATCH_ADS_COUNT, getTodayWatchAds() + count)
                .apply();
    }

    /**
     * The stored count belongs to the day stored with it; on another day it counts as 0.
     */
    private int getTodayWatchAds() {
        if (!today().equals(mPreferences.getString(KEY_WATCH_ADS_DAY, ""))) {
            return 0;
        }
        return mPreferences.getInt(KEY_WATCH_ADS_COUNT, 0);
    }

    private String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
