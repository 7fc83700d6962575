package com.android.billingclient.api;

/** Test code only: sets the billing stand-in to paid (see BillingClient's top comment); clear() sets it back. */
public final class PlayStore {
    public static void sell(String sku, String type) {
        BillingClient.CATALOGUE.add(new SkuDetails(sku, type, "$0.99"));
    }

    public static void own(String sku, String type) {
        BillingClient.OWNED.add(new Purchase(sku, type));
    }

    public static void clear() {
        BillingClient.CATALOGUE.clear();
        BillingClient.OWNED.clear();
    }
}
