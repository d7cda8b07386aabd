package billing;

/**
 * Exposes a canceled flag, a purchase token and stored state; clear resets them.
 */
public interface CancelPurchaseStore {

    boolean isCanceled();

    String getPurchaseToken();

    boolean isStored();

    void clear();
}
