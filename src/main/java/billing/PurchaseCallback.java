package billing;

/**
 * One callback per purchase outcome, each given the product involved.
 */
public interface PurchaseCallback {

    void onStarted(IaProduct product);

    void onCompleted(IaProduct product);

    void onRestored(IaProduct product);

    void onError(IaProduct product, Throwable e);

    void onCanceled(IaProduct product);
}
