/*
 * Listener for MyBillingManager results: purchase failure, purchase success by SKU, fetched SKU
 * details.
 */
package com.dornedor.kny.shimeji.purchase;

import com.android.billingclient.api.SkuDetails;

public interface MyBillingCallback {
    void OnPurchaseFail();

    void OnPurchaseSuccess(String skuId);

    void OnQuerySkuDetail(SkuDetails skuDetailsList);
}
