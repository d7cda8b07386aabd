/*
 * Holds a pending cancel request: whether one is needed, and for which sku or for all.
 */
package billing;

public interface CancelPurchaseStore {

    boolean isNeedToCancel();

    String getSkuForCancel();

    boolean isNeedToCancelAll();

    void clear();
}
