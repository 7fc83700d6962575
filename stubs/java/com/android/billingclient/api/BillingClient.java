/*
 * Stand-in for Google Play Billing's BillingClient (the old sku-based API the app calls).
 * It answers unpaid: the connection sets up OK, this user owns nothing, no product has details
 * (empty list), and every purchase flow ends in onPurchasesUpdated with ITEM_UNAVAILABLE and no
 * purchases. Results arrive on the main looper, as the real client delivers them.
 * Paid is reachable from test code only: a test class in this package fills the package-private
 * lists OWNED (what queryPurchases returns, by type) and CATALOGUE (the products querySkuDetailsAsync
 * answers and launchBillingFlow sells), and clears them afterwards. For a product in CATALOGUE,
 * launchBillingFlow answers OK and onPurchasesUpdated gets OK with a new, unacknowledged purchase
 * of it; acknowledgePurchase and consumeAsync answer OK. Nothing in main code fills these lists.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    static final List<Purchase> OWNED = new ArrayList<>();
    static final List<SkuDetails> CATALOGUE = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : OWNED) {
            if (p.type.equals(skuType)) list.add(p);
        }
        return new Purchase.PurchasesResult(list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : CATALOGUE) {
            if (d.type.equals(params.type) && params.skus.contains(d.getSku())) list.add(d);
        }
        post(() -> l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails d = params.skuDetails;
        if (d == null || !CATALOGUE.contains(d)) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE), null));
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        Purchase bought = new Purchase(d.getSku(), d.type);
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(bought)));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        post(() -> l.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }
}
