package billing;

/**
 * One callback per purchase outcome, each given the product involved.
 */
public interface PurchaseCallback {

    void onPurchaseStarted(IaProduct product);

    void onPurchased(IaProduct product);

    void onPurchaseRestored(IaProduct product);

    void onPurchaseFailed(IaProduct product, Throwable e);

    void onPurchaseCancelled(IaProduct product);

    /**
     * A purchase still waiting for payment; nothing to do unless a callback needs it.
     */
    default void onPending(IaProduct product) {
    }
}
