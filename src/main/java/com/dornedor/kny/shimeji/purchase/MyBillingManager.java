/*
 * Wraps the Play Billing client in a shared singleton that connects, reads owned purchases, caches
 * product details and turns purchase results into callbacks. init builds the client with this
 * object as the purchase listener and starts the connection. When setup finishes, checkPurchased
 * sets the VIP flag and ad state from owned subscriptions, and on an OK result the predefined SKUs
 * are queried into mSkuResultMap. purchaseProduct launches the store flow, whose result comes back
 * through onPurchasesUpdated; consumable SKUs are consumed, other SKUs are acknowledged, and the
 * outcome is passed to every registered MyBillingCallback. init must run before querySkuDetails,
 * which uses the client without a null check.
 */
package com.dornedor.kny.shimeji.purchase;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillingManager implements PurchasesUpdatedListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Null until init; purchaseProduct tests for that, but the query methods do not.
     */
    private BillingClient mBillingClient;
    /**
     * Listeners are notified in registration order; because this is a list, one added twice is
     * notified twice, and removeCallback drops a single occurrence.
     */
    private final List<MyBillingCallback> mBillingCallbacks = new ArrayList<>();
    // Map with [key = "product ID", value = "SkuDetails data"]
    private Map<String, SkuDetails> mSkuResultMap = new HashMap<>();

    private static MyBillingManager instance;

    /**
     * Creates the instance on the first call, so every caller shares one client, listener list and
     * SKU map.
     */
    public static MyBillingManager getInstance() {
        if (instance == null) {
            instance = new MyBillingManager();
        }
        return instance;
    }

    /**
     * Returns the live map itself. It stays empty until the asynchronous detail queries answer, so
     * a lookup made before then returns null.
     */
    public Map<String, SkuDetails> getSkuResultMap() {
        return mSkuResultMap;
    }

    public void init(Context context) {
        // setListener(this) sends every purchase-flow result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this).build();
        connectGooglePlayBillingService();
    }

    private void connectGooglePlayBillingService() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                LogUtil.d(TAG, "Setup finished");
                // Runs whatever the setup result is; only fetching product details waits for an OK
                // response.
                checkPurchased();
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    queryPreDefineSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    // Acknowledge purchase
    private void acknowledgeNonConsumablePurchasesAsync(final Purchase purchase) {
        // On an OK result, each callback gets OnPurchaseSuccess with the purchase's SKU; any other
        // code is only logged and returns early.
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        LogUtil.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() != (BillingResponseCode.OK)) {
                            return;
                        }
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            for (MyBillingCallback callback : mBillingCallbacks) {
                                callback.OnPurchaseSuccess(purchase.getSku());
                            }
                        } else {
                            for (MyBillingCallback callback : mBillingCallbacks) {
                                callback.OnPurchaseFail();
                            }
                        }
                    }
                };

        // Pending purchases and purchases already acknowledged start no request, so they produce
        // no callback here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            LogUtil.d(TAG, "onAcknowledgePurchaseResponse: PURCHASED");
            if (!purchase.isAcknowledged()) {
                LogUtil.d(TAG, "onAcknowledgePurchaseResponse: isAcknowledged not");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener);
            }
        }
    }

    public void addCallback(MyBillingCallback callback) {
        mBillingCallbacks.add(callback);
    }

    public void removeCallback(MyBillingCallback callback) {
        mBillingCallbacks.remove(callback);
    }


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // An OK code with a null list counts as a failure, as does every non-OK code, including a
        // user cancel.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else {
            for (MyBillingCallback callback : mBillingCallbacks) {
                callback.OnPurchaseFail();
            }
        }
    }

    private void handleConsumablePurchasesAsync(final Purchase purchase) {
        // Only a completed payment is consumed; a pending one is logged and skipped without any
        // callback.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            LogUtil.d(TAG, "handleConsumablePurchasesAsync: not purchased, state " + purchase.getPurchaseState());
            return;
        }
        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                // Consuming removes ownership so the same SKU can be bought again, and success is
                // reported only after the consume succeeds.
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    for (MyBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseSuccess(purchase.getSku());
                    }
                } else {
                    for (MyBillingCallback callback : mBillingCallbacks) {
                        callback.OnPurchaseFail();
                    }
                }
            }
        };
        // The listener runs when the store answers, so callbacks fire after this method has
        // returned.
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Sorts each purchase by SKU. With the shown constants, 30_coins is in IN_APP_CONSUME_SKU and
     * is consumed, while vip_3 is not and goes to acknowledgement, as does any other SKU.
     */
    private void processPurchases(@NonNull List<Purchase> purchasesList) {
        for (Purchase purchase : purchasesList) {
            // contains compares with equals, so the SKU must match exactly, including case.
            if (Arrays.asList(PurchaseConstants.IN_APP_CONSUME_SKU).contains(purchase.getSku())) {
                handleConsumablePurchasesAsync(purchase);
            } else {
                acknowledgeNonConsumablePurchasesAsync(purchase);
            }
        }
    }

    // Launch purchase
    public void purchaseProduct(Activity activity, SkuDetails skuDetails) {
        try {
            // When the client is missing or not ready, callbacks are told of a failure, a
            // reconnect is attempted, and the method returns without launching; the caller has to
            // start the purchase again.
            if (mBillingClient == null || !mBillingClient.isReady()) {
                LogUtil.d(TAG, "purchaseProduct connect");
                for (MyBillingCallback callback : mBillingCallbacks) {
                    callback.OnPurchaseFail();
                }
                connectGooglePlayBillingService();
                return;
            }
            LogUtil.d(TAG, "purchaseProduct launchflow");
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // The outcome of the flow arrives later in onPurchasesUpdated, not from this call.
            mBillingClient.launchBillingFlow(activity, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            // Exceptions are only logged, and callbacks get no failure for them.
            LogUtil.d(TAG, "purchaseProduct fail: " + e.getMessage());
        }
    }

    /**
     * Fetches details for every known SKU in two asynchronous queries: IN_APP_SKU (empty) plus the
     * four consumables as INAPP, and the four subscriptions as SUBS. Both answers write into
     * mSkuResultMap keyed by SKU, in whatever order they arrive. An error or an empty list leaves
     * the map unchanged.
     */
    private void queryPreDefineSkuDetails() {
        ArrayList<String> IAPList = new ArrayList<>(Arrays.asList(PurchaseConstants.IN_APP_SKU));
        IAPList.addAll(Arrays.asList(PurchaseConstants.IN_APP_CONSUME_SKU));
        SkuDetailsParams.Builder params;
        // With the shown constants the list holds 0 + 4 = 4 IDs, so the query is sent.
        if (IAPList.size() > 0) {
            params = SkuDetailsParams.newBuilder();
            params.setSkusList(IAPList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingResponseCode.OK) {
                                LogUtil.d(TAG, "Unsuccessful query for inapp.. Error code: " + responseCode);
                            } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                for (SkuDetails skuDetails1 : skuDetailsList) {
                                    LogUtil.d(TAG, "querySkuDetailsAsync: " + skuDetails1.getSku());
                                    // put replaces any earlier entry for the same SKU, so a
                                    // repeated setup refreshes the cached details.
                                    mSkuResultMap.put(skuDetails1.getSku(), skuDetails1);
                                }
                            }
                        }
                    });

        }

        List<String> SUBList = Arrays.asList(PurchaseConstants.SUBSCRIPTIONS_SKU);
        if (SUBList.size() > 0) {
            params = SkuDetailsParams.newBuilder();
            params.setSkusList(SUBList).setType(BillingClient.SkuType.SUBS);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingResponseCode.OK) {
                                LogUtil.d(TAG, "Unsuccessful query for subs. Error code: " + responseCode);
                            } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                for (SkuDetails skuDetails1 : skuDetailsList) {
                                    LogUtil.d(TAG, "querySkuDetailsAsync: " + skuDetails1.getSku());
                                    mSkuResultMap.put(skuDetails1.getSku(), skuDetails1);
                                }
                            }
                        }
                    });


        }
    }

    /**
     * Asks for one SKU of the given type (INAPP or SUBS) and passes the first returned SkuDetails
     * to every callback. A failed or empty answer is only logged, so callbacks then hear nothing.
     */
    public void querySkuDetails(String skuId, String type) {
        LogUtil.d(TAG, "querySkuDetails " + skuId);
        SkuDetailsParams.Builder params;
        ArrayList<String> IAPList = new ArrayList<>();
        IAPList.add(skuId);
        params = SkuDetailsParams.newBuilder();
        params.setSkusList(IAPList).setType(type);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode != BillingResponseCode.OK) {
                            LogUtil.d(TAG, "Unsuccessful query for inapp.. Error code: " + responseCode);
                        } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            LogUtil.d(TAG, "querySkuDetails result" + skuDetailsList.get(0));
                            for (MyBillingCallback callback : mBillingCallbacks) {
                                callback.OnQuerySkuDetail(skuDetailsList.get(0));
                            }
                        }
                    }
                });
    }

    /**
     * Synchronously reads the purchases the client reports for both types. Any subscription in
     * PURCHASED state makes the user VIP, which mutes ads and stores vip=true; none re-enables ads
     * and stores vip=false. Owned in-app SKUs are only logged. For example, a single owned vip_3
     * gives a subscription list of size 1, so VIP is set.
     */
    private void checkPurchased() {
        LogUtil.purchaseLog(TAG, "checkPurchase()");
        List<String> unlockedSku = MyBillingManager.getInstance().queryInAppPurchased();
        for (String sku : unlockedSku) {
            LogUtil.purchaseLog(TAG, "checkPurchase() unlock sku: " + sku);
        }
        List<String> unlockedSkuSubs = MyBillingManager.getInstance().querySubsPurchased();
        for (String sku : unlockedSkuSubs) {
            LogUtil.purchaseLog(TAG, "checkPurchase_subs: " + sku);
        }
        if (unlockedSkuSubs.size() > 0) {
            LogUtil.purchaseLog(TAG, "checkPurchase_subs: VIP");
            AdsManager.getInstance().muteAdsForever();
            SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        } else {
            LogUtil.purchaseLog(TAG, "checkPurchase_subs: NOT_VIP");
            AdsManager.getInstance().enableAd();
            SharedPreferenceUtil.getInstance().putBoolean("vip", false);
        }
    }

    /**
     * Query in-app items that are purchased
     *
     * @return list of Skus that has been purchased
     */
    private List<String> queryInAppPurchased() {
        List<String> InAppUnlockedSku = new ArrayList<>();
        List<Purchase> purchaseHistoryList = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
                .getPurchasesList();
        // A null list from the client yields an empty result, and the state check leaves pending
        // purchases out.
        if (purchaseHistoryList != null) {
            for (Purchase purchase : purchaseHistoryList) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    InAppUnlockedSku.add(purchase.getSku());
                }
            }
        }
        return InAppUnlockedSku;
    }

    /**
     * Filters SUBS purchases the same way as queryInAppPurchased; an empty result is what
     * checkPurchased treats as not VIP.
     */
    private List<String> querySubsPurchased() {
        List<String> SubscriptionUnlockedSku = new ArrayList<>();
        List<Purchase> purchaseHistoryList = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
                .getPurchasesList();
        if (purchaseHistoryList != null) {
            for (Purchase purchase : purchaseHistoryList) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SubscriptionUnlockedSku.add(purchase.getSku());
                }
            }
        }
        return SubscriptionUnlockedSku;
    }

}
