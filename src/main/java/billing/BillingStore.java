package billing;

public interface BillingStore {

	IaProduct getProduct(String sku, int skuType);

	boolean hasProduct(IaProduct product);

	void setListener(BillingStoreListener listener);

	boolean isInitialized();

	void initialize();

	boolean isSupported();

	interface BillingStoreListener {

		void onInitSuccess();

		void onError(BillingStore billingStore, Throwable throwable);
	}

	final class DefaultImpls {

		// Bit 2 of the mask means the sku type was not given and defaults to 0.
		public static IaProduct getProduct(
			BillingStore store, String sku, int skuType, int mask, Object marker
		) {
			// With mask 2 and skuType 5 the store gets sku type 0; with mask 0 it gets 5.
			return store.getProduct(sku, (mask & 2) != 0 ? 0 : skuType);
		}
	}
}
