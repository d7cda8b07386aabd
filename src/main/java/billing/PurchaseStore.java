package billing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Combines purchasing and store lookup in one type.
 */
public interface PurchaseStore extends Purchaser, BillingStore {

    /**
     * Connects to the store for the given products; purchase updates outside a purchase flow go to
     * callback.
     */
    void startConnection(
        List<IaProduct> products,
        PurchaseCallback callback,
        Function0<Unit> onReady,
        Function1<? super Throwable, Unit> onFailed
    );

    /**
     * Consumes every owned purchase; the callback gets one outcome for all.
     */
    void cancelAllPurchases(StoreInitCallback callback);

    /**
     * Both consume outcomes receive the product, and on failure also the cause.
     */
    void cancelPurchase(
        IaProduct product,
        Function1<? super IaProduct, Unit> onSuccess,
        Function2<? super IaProduct, ? super Throwable, Unit> onError
    );

    PurchaseStore.Companion Companion = PurchaseStore.Companion.INSTANCE;

    final class Companion {

        /**
         * The only instance, since the constructor is private.
         */
        static final PurchaseStore.Companion INSTANCE = new PurchaseStore.Companion();

        private Companion() {
        }
    }
}
