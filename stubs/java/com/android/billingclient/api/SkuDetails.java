/*
 * Stand-in for Google Play Billing's SkuDetails. Made only by tests in this package
 * (new SkuDetails(sku, BillingClient.SkuType.X, price)) to fill BillingClient.CATALOGUE.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    final String type;
    private final String price;

    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
