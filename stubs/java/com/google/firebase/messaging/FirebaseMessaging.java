/* Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a topic subscription is only logged. */
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        Log.i("FirebaseStandIn", "subscribed to topic " + topic);
    }
}
