/*
 * Drives a purchase store through startup and through each purchase. Once the connection is up,
 * purchases are refreshed, and then finishPurchaserInit initializes the composite and carries out
 * any cancellation recorded in the cancel storage. Each purchase outcome is logged to the
 * analytics tracker before it reaches the caller. Trial subscriptions are written to the billing
 * cache, and clearExpiredSubscription drops them once their end time has passed.
 */
package billing

import analytics.tracker.AnalyticsTracker
import java.util.concurrent.TimeUnit

/**
 * Base implementation for Purchaser.
 *
 * Wraps [store] into a [CompositeBillingStore] and starts the store connection.
 */
open class BasePurchaser<T : PurchaseStore>(
    var cancelStorage: CancelPurchaseStore,
    val store: T,
    private val products: List<IaProduct>,
    val listener: BillingCallback2,
    val inappLogger: AnalyticsTracker,
    private val subscriptionStorage: BillingCache,
    purchaseCallback: PurchaseCallback,
    additionalStore: BillingStore?
) : Purchaser {

    /**
     * Given to the composite store: on success they set isBought on products and check for an
     * expired trial; errors go on to listener.
     */
    private val storeCallbacks: BillingCallback2

    val purchaser: CompositeBillingStore

    init {
        storeCallbacks = object : BillingCallback2 {

            override fun onInitError(storage: BillingStore, error: Throwable) {
                listener.onInitError(storage, error)
            }

            override fun onError(t: Throwable?) {
                listener.onError(t)
            }

            override fun onInitSuccess() {
                // Sets isBought before the listener hears of success, so the listener sees current
                // values.
                for (p in products) {
                    p.isBought = canPurchase(p)
                }

                listener.onInitSuccess()
                clearExpiredSubscription()
            }
        }

        // Assigned before startConnection so the startup callbacks can already use the composite.
        purchaser = CompositeBillingStore(store, storeCallbacks)
        if (additionalStore != null) {
            purchaser.addStore(additionalStore)
        }

        // Purchase updates that come from the store itself are logged with the source
        // purchases_update and no extras.
        val wrapper = PurchaseCallbackWrapper(purchaseCallback, "purchases_update")
        store.startConnection(
            products,
            wrapper,
            { onStoreInited() },
            { throwable -> reportError(store, throwable) })
    }


    /**
     * Runs once connected; FinishInitAction finishes setup after the refresh, and InitErrorHandler
     * reports a refresh failure.
     */
    private fun onStoreInited() {
        store.refreshPurchases(FinishInitAction(this), InitErrorHandler(this))
    }

    internal fun finishPurchaserInit() {
        purchaser.initialize()

        // Cancel-all takes priority over a single SKU; a single cancel runs only if the SKU
        // resolves to a product, otherwise nothing is cancelled.
        if (cancelStorage.isNeedToCancel()) {
            val clearCallback = BasePurchaserInitCallback(this)
            if (cancelStorage.isNeedToCancelAll()) {
                store.cancelAllPurchases(clearCallback)
            } else if (cancelStorage.isNeedToCancel()) {
                val product = purchaser.getProduct(cancelStorage.getSkuForCancel(), 0)
                product?.let {
                    store.cancelPurchase(
                        it,
                        ClearedProductHandler(clearCallback),
                        ClearErrorHandler(clearCallback)
                    )
                }
            }
        }
    }

    /**
     * Example: a 7-day trial bought at time 1,000 stores an end time of 1,000 + 604,800,000 ms.
     * Once the current time reaches that, the cache is cleared, and the tracker is flushed first
     * only if the store still has the product.
     */
    internal fun clearExpiredSubscription() {
        val sku = subscriptionStorage.get()

        if (sku != null) {
            val product = purchaser.getProduct(sku, 0)
            if (product != null) {
                val duration = subscriptionStorage.getTimestamp()
                val timestamp = System.currentTimeMillis()
                if (timestamp >= duration) {
                    if (store.hasProduct(product)) {
                        inappLogger.flush()
                    }
                    subscriptionStorage.clear()
                }
            }
        }
    }

    fun reportError(billingStore: BillingStore, t: Throwable) {
        listener.onInitError(billingStore, t)
    }

    override fun purchase(
        product: IaProduct,
        purchaseCallback: PurchaseCallback,
        source: String,
        params: Map<String, String>?
    ) {
        inappLogger.logPurchaseStarted(product, source, params)
        store.purchase(
            product,
            PurchaseCallbackWrapper(purchaseCallback, source, params),
            source,
            null
        )
    }

    override fun refreshPurchases(onCleared: () -> Unit, onError: (Throwable) -> Unit) {
        store.refreshPurchases(onCleared, onError)
    }

    /**
     * Open so subclasses can change how isBought is set during init.
     */
    open fun canPurchase(product: IaProduct): Boolean {
        return purchaser.hasProduct(product)
    }

    /**
     * Logs each outcome with the purchase source and extras before passing it to the caller's
     * callback; a purchase or a restore also re-initializes the composite.
     */
    private inner class PurchaseCallbackWrapper(
        private val delegate: PurchaseCallback,
        private val source: String,
        private val extras: Map<String, String>? = null
    ) : PurchaseCallback {

        override fun onPurchased(product: IaProduct) {
            purchaser.initialize()
            inappLogger.logPurchased(product, source, extras)

            if (product.isSubscription) {
                // Stores the SKU with the trial length in days converted to milliseconds, and
                // relies on trialPeriod being non-null whenever hasTrialPeriod is true.
                if (product.hasTrialPeriod) {
                    subscriptionStorage.put(
                        product.sku,
                        TimeUnit.DAYS.toMillis(product.trialPeriod!!.days.toLong())
                    )
                } else {
                    // Subscriptions without a trial flush the tracker right away.
                    inappLogger.flush()
                }
            }
            delegate.onPurchased(product)
        }

        override fun onPurchaseStarted(product: IaProduct) {
            delegate.onPurchaseStarted(product)
        }

        override fun onPurchaseCancelled(product: IaProduct) {
            inappLogger.logCanceled(product, source, extras)
            delegate.onPurchaseCancelled(product)
        }

        override fun onPending(product: IaProduct) {
            inappLogger.logPending(product, source, extras)
            delegate.onPending(product)
        }

        override fun onPurchaseFailed(product: IaProduct, error: Throwable) {
            // An error with no message is logged with an empty string.
            inappLogger.logPurchaseFailed(product, source, error.message ?: "", extras)
            delegate.onPurchaseFailed(product, error)
        }

        override fun onPurchaseRestored(product: IaProduct?) {
            purchaser.initialize()
            inappLogger.logRestored(product, source, extras)
            delegate.onPurchaseRestored(product)
        }
    }
}
