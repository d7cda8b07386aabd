package billing;

/**
 * Combines purchasing and store lookup in one type.
 */
public interface PurchaseStore extends Purchaser, BillingStore {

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
