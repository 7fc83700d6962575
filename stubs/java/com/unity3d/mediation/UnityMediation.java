/* Stand-in for Unity Mediation's UnityMediation: initialize always completes, on the main looper. */
package com.unity3d.mediation;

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

    public static void initialize(InitializationConfiguration configuration) {
        post(() -> {
            Log.i(TAG, "ads initialized");
            configuration.listener.onInitializationComplete();
        });
    }
}
