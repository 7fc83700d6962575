package com.dornedor.kny.shimeji.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryCodeUtil {

    /**
     * The country of the SIM card, else the one of the device's locale (e.g. "vn", "us").
     */
    public static String getUserCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm != null ? tm.getSimCountryIso() : null;
        if (simCountry != null && simCountry.length() == 2) {
            return simCountry.toLowerCase(Locale.US);
        }
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
