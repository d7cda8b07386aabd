package billing;

public final class BasePurchaserInitCallback implements billing.StoreInitCallback {

    final BasePurchaser purchaser;

    @Override
    public void onInit() {
        // Successful init empties the purchaser's listener list.
        purchaser.getListeners().clear();
    }

    @Override
    public void onError(Throwable ex) {
        // Init failures go through the purchaser's static error reporting with its own purchaser
        // instance.
        BasePurchaser.reportError(purchaser, BasePurchaser.getPurchaser(purchaser), ex);
    }

    BasePurchaserInitCallback(BasePurchaser purchaser) {
        this.purchaser = purchaser;
    }
}
