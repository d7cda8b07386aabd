package billing;

public final class BasePurchaserInitCallback implements billing.StoreInitCallback {

    final BasePurchaser purchaser;

    @Override
    public void onInit() {
        // A finished cancel drops the stored cancel request, so it is not replayed on the next start.
        purchaser.getCancelStorage().clear();
    }

    @Override
    public void onError(Throwable ex) {
        // Failures are reported against the purchaser's composite store.
        purchaser.reportError(purchaser.getPurchaser(), ex);
    }

    /**
     * One product's cancel finished: the same as all of them finishing.
     */
    public void onCleared(IaProduct product) {
        onInit();
    }

    public void onClearError(IaProduct product, Throwable ex) {
        onError(ex);
    }

    BasePurchaserInitCallback(BasePurchaser purchaser) {
        this.purchaser = purchaser;
    }
}
