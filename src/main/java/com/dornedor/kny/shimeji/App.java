/*
 * Runs once when the application process starts, before any activity. It starts Firebase,
 * subscribes this install to the "all" messaging topic, and sets up the preference and database
 * singletons with the application context. It then fills ShieldLib's static fields from its own
 * methods and initialises the game and billing singletons.
 */
package com.dornedor.kny.shimeji;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.minigame.game.GameManager;
import com.dornedor.kny.shimeji.purchase.MyBillingManager;
import com.dornedor.kny.shimeji.shield.ShieldLib;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class App extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        SharedPreferenceUtil.getInstance().init(this);
        DBProxy.getInstance().initDatabase(this);
        ShieldLib.key = ShieldLib.a();
        ShieldLib.iv = ShieldLib.b();
        ShieldLib.host = ShieldLib.c();
        ShieldLib.prefix = ShieldLib.d();

        GameManager.getInstance().init(this);
        MyBillingManager.getInstance().init(this);

    }
}
