// Stand-in for the Google Play Billing library (com.android.billingclient); the Play Store is not reachable here, so nobody pays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Answers as the store does when nobody pays: the connection is set up, product queries find the
 * products of the data file (ProductCatalog) by id and type, purchase queries find none, and a
 * purchase flow fails as billing unavailable, recording nothing.
 * <p>
 * Only a test can make somebody pay: it sets the package-private {@link #payingKey} (from
 * src/test). While it is set, a purchase flow buys the product: the store records a purchase
 * signed with that key (SHA1withRSA over its JSON, as the store signs with the app's key),
 * hands it to the listener, and later queries find it until it is consumed.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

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

    /** The key the store signs purchases with while somebody pays; null: nobody pays. Set by tests only. */
    static PrivateKey payingKey;
    /** The account's purchases, kept across clients and starts as the store keeps them. */
    static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.of(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = ProductCatalog.find(product.getProductId(), product.getProductType());
            if (details != null) {
                found.add(details);
            }
        }
        responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.productType.equals(params.getProductType())) {
                purchases.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), purchases);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.productType.equals(params.getProductType())) {
                records.add(new PurchaseHistoryRecord(purchase.getProducts()));
            }
        }
        responseListener.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK), records);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.getProductDetailsParamsList().get(0).getProductDetails();
        Purchase purchase = null;
        int code;
        if (payingKey == null) {
            code = BillingResponseCode.BILLING_UNAVAILABLE;
        } else if (ownedIndex(product.getProductId()) >= 0) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else {
            purchase = buy(activity.getPackageName(), product);
            code = BillingResponseCode.OK;
        }
        BillingResult result = BillingResult.of(code);
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchase == null ? null : Collections.singletonList(purchase));
        }
        return result;
    }

    /** Records a purchase of the product, signed with the paying key. */
    static Purchase buy(String packageName, ProductDetails product) {
        orders++;
        String orderId = String.format("GPA.0000-0000-0000-%05d", orders);
        String token = "token-" + orders + "-" + product.getProductId();
        String json = "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\""
                + product.getProductId() + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(payingKey);
            signature.update(json.getBytes(StandardCharsets.UTF_8));
            Purchase purchase = new Purchase(Collections.singletonList(product.getProductId()), orderId, token,
                    Purchase.PurchaseState.PURCHASED, json, Base64.getEncoder().encodeToString(signature.sign()), false,
                    product.getProductType());
            owned.add(purchase);
            return purchase;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the purchase with this token, or of this product, stands among the owned ones; -1 if none. */
    private static int ownedIndex(String tokenOrProduct) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(tokenOrProduct) || owned.get(i).getProducts().contains(tokenOrProduct)) {
                return i;
            }
        }
        return -1;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int index = ownedIndex(params.getPurchaseToken());
        if (index >= 0) {
            owned.set(index, owned.get(index).acknowledge());
        }
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int index = ownedIndex(params.getPurchaseToken());
        if (index >= 0) {
            owned.remove(index);
        }
        responseListener.onConsumeResponse(BillingResult.of(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }
}
