/*
 * Lists the product IDs that MyBillingManager uses. IN_APP_SKU, empty here, and IN_APP_CONSUME_SKU
 * are queried together as INAPP, and SUBSCRIPTIONS_SKU is queried as SUBS. Only IDs in
 * IN_APP_CONSUME_SKU are consumed after purchase; every other purchase is acknowledged.
 */
package com.dornedor.kny.shimeji.purchase;

public final class PurchaseConstants {

    // =========================================
    //           SUBSCRIPTIONS ITEMS
    // =========================================
    public static final String SKU_1_MONTH = "vip_1";
    public static final String SKU_3_MONTH = "vip_3";
    public static final String SKU_6_MONTH = "vip_6";
    public static final String SKU_12_MONTH = "vip_12";

    // SUBSCRIPTIONS SKU Array
    public static final String[] SUBSCRIPTIONS_SKU = new String[]{
            SKU_1_MONTH,
            SKU_3_MONTH,
            SKU_6_MONTH,
            SKU_12_MONTH
    };

    // =========================================
    //           IN APP ITEMS - UNLOCK IAP
    // =========================================

    // IN_APP SKU Array
    public static final String[] IN_APP_SKU = new String[]{
    };

    // =========================================
    //           IN APP ITEMS - CONSUMABLE IAP
    // =========================================
    public static final String CONSUME_10 = "10_coins";
    /**
     * A new ID takes effect only once it is added to the matching array, because the manager reads
     * only the arrays.
     */
    public static final String CONSUME_30 = "30_coins";
    public static final String CONSUME_60 = "60_coins";
    public static final String CONSUME_100 = "100_coins";

    // IN_APP CONSUMABLE SKU Array
    public static final String[] IN_APP_CONSUME_SKU = new String[]{
            CONSUME_10,
            CONSUME_30,
            CONSUME_60,
            CONSUME_100
    };
}
