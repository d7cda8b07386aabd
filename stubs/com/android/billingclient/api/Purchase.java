// Stand-in for the Google Play Billing library (com.android.billingclient); the Play Store is not reachable here, so nobody pays.
package com.android.billingclient.api;

import java.util.List;

/**
 * A purchase that the store made and signed; the stand-in makes one only while a test pays
 * (BillingClient's payingKey), so the app's queries find none otherwise.
 */
public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final List<String> products;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    private final String originalJson;
    private final String signature;
    private final boolean acknowledged;
    /** The type of the product bought (the store's record, not part of the library's surface). */
    final String productType;

    Purchase(List<String> products, String orderId, String purchaseToken, int purchaseState,
             String originalJson, String signature, boolean acknowledged, String productType) {
        this.products = products;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.originalJson = originalJson;
        this.signature = signature;
        this.acknowledged = acknowledged;
        this.productType = productType;
    }

    /** The same purchase, acknowledged. */
    Purchase acknowledge() {
        return new Purchase(products, orderId, purchaseToken, purchaseState, originalJson, signature, true, productType);
    }

    public List<String> getProducts() {
        return products;
    }

    public List<String> getSkus() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
