/*
 * Presents several billing stores as one store. It registers itself as the listener of each store
 * and forwards their init results to a single callback. Lookups ask the stores in insertion order
 * and return the first hit. Initialized and supported each require every store. After an error,
 * success needs only one ready store, but only once all stores are supported.
 */
package billing

class CompositeBillingStore(
    store: BillingStore,
    private val callback: BillingCallback2
) : BillingStore, BillingStore.BillingStoreListener {

    private val stores: MutableList<BillingStore> = mutableListOf(store)

    private fun hasReadyStore(): Boolean {
        return stores.any { it.isInitialized() }
    }

    init {
        store.setListener(this)
    }

    /**
     * Each error is first reported against its own store. If any store is unsupported, neither
     * success nor the overall error fires.
     */
    override fun onError(store: BillingStore?, error: Throwable) {
        callback.onInitError(store, error)
        // Once all stores are supported, succeed if at least one of them is ready
        if (isSupported() && hasReadyStore()) {
            callback.onInitSuccess()
        } else if (isSupported() && !hasReadyStore()) {
            callback.onError(RuntimeException("No storage can be initialized"))
        }
    }

    fun addStore(store: BillingStore) {
        store.setListener(this)
        stores.add(store)
    }

    /**
     * Does nothing, because the composite reports through its callback and not through an outer
     * listener.
     */
    override fun setListener(listener: BillingStore.BillingStoreListener?) {}

    override fun hasProduct(product: IaProduct): Boolean =
        stores.any { it.hasProduct(product) }

    override fun getProduct(sku: String, offerIndex: Int): IaProduct? {
        for (store in stores) {
            val product = store.getProduct(sku, offerIndex)
            if (product != null) return product
        }
        return null
    }

    override fun isInitialized(): Boolean {
        return stores.all { it.isInitialized() }
    }

    override fun initialize() {
        for (store in stores) {
            store.initialize()
        }
    }

    override fun isSupported(): Boolean {
        return stores.all { it.isSupported() }
    }

    override fun onInitSuccess() {
        if (isInitialized() || (isSupported() && hasReadyStore())) callback.onInitSuccess()
    }
}
