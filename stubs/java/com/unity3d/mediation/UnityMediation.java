/* Stand-in for Unity Mediation's UnityMediation: initialize always completes, on the main looper. */
package com.unity3d.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityMediation {
    static final String TAG = "AdsStandIn";

    private UnityMediation() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Ads load only while the device has a connected network. */
    static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void initialize(InitializationConfiguration configuration) {
        post(() -> {
            Log.i(TAG, "ads initialized");
            configuration.listener.onInitializationComplete();
        });
    }
}
