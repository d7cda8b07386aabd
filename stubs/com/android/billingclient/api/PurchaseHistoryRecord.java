// Stand-in for the Google Play Billing library (com.android.billingclient); the Play Store is not reachable here, so nothing is ever paid.
package com.android.billingclient.api;

import java.util.List;

/**
 * The stand-in's history queries never find one.
 */
public final class PurchaseHistoryRecord {
    private final List<String> products;

    PurchaseHistoryRecord(List<String> products) {
        this.products = products;
    }

    public List<String> getProducts() {
        return products;
    }
}
