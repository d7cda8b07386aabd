/*
 * Implements BillingStore on top of BillingManager. startConnection records the requested products
 * and opens the connection. Once connected, initialize queries in-app and subscription product
 * details plus existing purchases, and reports success through a BillingQueryGate restore when the
 * loaded flags allow it. Product details and purchases live in the shared ProductStore, which the
 * purchase, lookup and consume methods read. Purchase results pass through
 * ForwardingPurchaseCallback, which sets each product's legality before forwarding.
 * startConnection must run before any method that touches the lateinit billingManager.
 */
package app.billing

import android.app.Application
import android.content.Intent
import app.billing2.BillingManager
import app.billing2.ProductStore
import billing.ActivityProvider2
import billing.ActivityTracker
import billing.BillingCallback
import billing.BillingException
import billing.BillingStateException
import billing.BillingStore
import billing.IaProduct
import billing.MissingActivityException
import billing.PurchaseCallback
import billing.ResultCallback
import billing.StoreInitCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class BillingController(
    private val application: Application,
    private val publicKey: String,
    private val enableLogging: Boolean = false,
    activityProvider: ActivityProvider2 = ActivityTracker().apply { application.registerActivityLifecycleCallbacks(this) }
) : AbstractBillingController(
    activityProvider
), BillingStore {

    // Passed into BillingManager as well, so both read and write the same cached product details
    // and purchases.
    private val skuCache = ProductStore()

    // Stays null until setListener runs; setup results arriving before then reach no listener.
    private var listener: BillingStore.BillingStoreListener? = null

    // Assigned by each startConnection call; any earlier use throws
    // UninitializedPropertyAccessException.
    private lateinit var billingManager: BillingManager

    // The three flags are set from asynchronous query callbacks; setup counts as ready only when
    // all three are true.
    @Volatile
    private var inappLoaded = false

    @Volatile
    private var subsLoaded = false

    @Volatile
    private var setupDone = false

    // setupSucceeded backs isInitialized, while setupFinished backs isSupported and becomes true
    // after success or failure alike.
    private var setupSucceeded = false
    private var setupFinished = false

    private fun setSetupDone(setupDone: Boolean) {
        this.setupDone = setupDone

    }

    private fun onSetupSucceeded() {
        setupSucceeded = true
        setupFinished = true
        listener?.onInitSuccess()
    }

    private fun onSetupFailed(e: Throwable) {
        setupSucceeded = false
        setupFinished = true
        listener?.onError(this, e)
    }

    private fun runSetup(onReady: () -> Unit, onFailed: (Throwable) -> Unit) {
        initialize(onReady, onFailed)
    }

    // Whichever detail or purchase query finishes last sees all three flags true and reports
    // success, so arrival order does not matter.
    private fun onSkuDetails(callback: ResultCallback, skuDetailsList: List<ProductDetails>, skuType: String) {
        skuCache.addProductDetails(skuDetailsList)
        when (skuType) {
            BillingClient.SkuType.INAPP -> {
                inappLoaded = true
            }

            BillingClient.SkuType.SUBS -> {
                subsLoaded = true
            }

        }
        if (inappLoaded && subsLoaded && setupDone) {
            callback.onSuccess()
        }
    }

    private fun reportSkuDetailsError(callback: ResultCallback, billingResult: BillingResult) {
        callback.onError(
            BillingStateException("can't get sku details, response = ${billingResult.responseCode}, ${billingResult.debugMessage}")
        )
    }

    private fun notifyIfReady(callback: ResultCallback) {
        if (inappLoaded && subsLoaded && setupDone) {
            callback.onSuccess()
        }
    }

    // The callback's onSuccess runs BillingQueryGate(billingManager).restore before marking setup
    // succeeded and calling onReady; any detail query error marks setup failed instead.
    private fun initialize(onReady: () -> Unit, onFailed: (Throwable) -> Unit) {
        val callback = object : ResultCallback {
            override fun onError(e: Throwable) {
                onSetupFailed(e)
                onFailed(e)
            }

            override fun onSuccess() {
                BillingQueryGate(billingManager).restore {
                    onSetupSucceeded()
                    onReady()
                }
            }
        }
        // listeners holds the products added by startConnection; consumables and non-consumables
        // share the INAPP query, while products whose isSubscription is true go to the SUBS query.
        val inappSkuList = listeners
            .filter { it.productType == IaProduct.ProductType.CONSUMABLE || it.productType == IaProduct.ProductType.NON_CONSUMABLE }
        val subsSkuList = listeners
            .filter { it.isSubscription }
        val hasInApps = inappSkuList.isNotEmpty()
        val hasSubs = subsSkuList.isNotEmpty()
        // A type with nothing to fetch counts as already loaded. For example, if only
        // subscriptions are requested, inappLoaded starts true and readiness waits only on the
        // SUBS details and the purchase query.
        inappLoaded = !hasInApps
        subsLoaded = !hasSubs
        // Reset so that a repeated setup waits for a fresh purchase query.
        setSetupDone(false)
        if (hasInApps) {
            billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP,
                inappSkuList.map { it.sku },
                { details -> onSkuDetails(callback, details, BillingClient.SkuType.INAPP) },
                { billingResult -> reportSkuDetailsError(callback, billingResult) }
            )
        }
        if (hasSubs) {
            billingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS,
                subsSkuList.map { it.sku },
                { details -> onSkuDetails(callback, details, BillingClient.SkuType.SUBS) },
                { billingResult -> reportSkuDetailsError(callback, billingResult) }
            )
        }
        // When neither detail query was sent, success is reported straight away, without waiting
        // for the purchase query.
        if (inappLoaded && subsLoaded) {
            callback.onSuccess()
        }

        billingManager.queryPurchasesAsync {
            setSetupDone(true)
            notifyIfReady(callback)
        }
    }

    // An empty list throws IllegalArgumentException. Products are appended to listeners, so
    // repeated calls accumulate. A new BillingManager is built each time, and its onConnected
    // callback starts the setup queries.
    override fun startConnection(
        skuList: List<IaProduct>,
        callback: PurchaseCallback,
        onReady: () -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        if (skuList.isEmpty()) {
            throw IllegalArgumentException("sku list is empty")
        }
        listeners.addAll(skuList)
        billingManager = BillingManager(
            application,
            publicKey,
            enableLogging,
            skuCache,
            object : BillingCallback {
                override fun onConnected() {
                    runSetup(onReady = onReady, onFailed = onFailed)
                }

                override fun onError(e: Throwable) {
                    onSetupFailed(e)
                    onFailed(e)
                }
            },
            productFactory = this,
            fallbackListener = ForwardingPurchaseCallback(callback),
        )
        billingManager.startConnection()
    }


    // A blank sku fails require with IllegalArgumentException. Without a current activity the
    // callback gets MissingActivityException and no flow is launched.
    override fun purchase(
        product: IaProduct,
        purchaseCallback: PurchaseCallback,
        source: String,
        extras: Map<String, String>?,
    ) {
        require(product.sku.isNotBlank())
        val activity = activity
        if (activity == null) {
            purchaseCallback.onPurchaseFailed(product, MissingActivityException())
            return
        }
        val skuType = when (product.productType) {
            IaProduct.ProductType.NON_CONSUMABLE, IaProduct.ProductType.CONSUMABLE -> BillingClient.SkuType.INAPP
            IaProduct.ProductType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
        }
        billingManager.launchPurchaseFlow(
            activity,
            product,
            skuType,
            callback = ForwardingPurchaseCallback(purchaseCallback),
        )
    }

    // Only consumables marked bought that also have a cached purchase get consumed. With none,
    // onReady runs at once. Otherwise onFailed runs once per non-OK result, and onReady only when
    // every result is OK.
    override fun refreshPurchases(onReady: () -> Unit, onFailed: (Throwable) -> Unit) {
        val pendingSkus = listeners
            .filter { it.productType == IaProduct.ProductType.CONSUMABLE && it.isBought }
        val purchasesToConsume = pendingSkus.mapNotNull { skuCache.getPurchase(it.sku) }
        if (purchasesToConsume.isEmpty()) {
            onReady()
        } else {
            billingManager.consumePurchases(purchasesToConsume, object : BillingManager.PurchaseConsumeCallback {
                override fun onPurchasesConsumed(
                    purchases: List<Purchase>,
                    billingResults: List<BillingResult>
                ) {
                    val failedPurchases = billingResults
                        .map { it.responseCode }
                        .filter { it != BillingClient.BillingResponseCode.OK }
                    failedPurchases
                        .forEachIndexed { index, it ->
                            val sku = purchases[index].skus.first()
                            onFailed(BillingException("Sku ${sku} resultCode: ${it}"))
                        }
                    if (failedPurchases.isEmpty()) {
                        onReady()
                    }
                }
            })
        }
    }

    override fun setListener(listener: BillingStore.BillingStoreListener) {
        this.listener = listener
    }

    // True only when the cache holds a purchase for this sku.
    override fun hasProduct(forSku: IaProduct): Boolean {
        return skuCache.getPurchase(forSku.sku) != null
    }

    override fun getProduct(sku: String, offerIndex: Int): IaProduct? {
        return skuCache.findProductDetails(sku, offerIndex)
    }

    // Consumes every cached purchase; onError is called for each non-OK result and onInit only
    // when every result is OK.
    override fun cancelAllPurchases(callback: StoreInitCallback) {
        val purchasesToConsume = skuCache.getPurchases()
        billingManager.consumePurchases(purchasesToConsume, object : BillingManager.PurchaseConsumeCallback {
            override fun onPurchasesConsumed(
                purchases: List<Purchase>,
                billingResults: List<BillingResult>
            ) {
                val failedPurchases = billingResults
                    .map { it.responseCode }
                    .filter { it != BillingClient.BillingResponseCode.OK }
                failedPurchases
                    .forEachIndexed { index, it ->
                        val sku = purchases[index].skus.first()
                        callback.onError(BillingException("Sku ${sku} resultCode: ${it}"))
                    }
                if (failedPurchases.isEmpty()) {
                    callback.onInit()
                }
            }
        })
    }

    override fun isInitialized(): Boolean {
        return setupSucceeded
    }

    // Replaces listeners with the cached product details, but only when the cache is non-empty;
    // otherwise the current list stays.
    override fun initialize() {
        val copy = skuCache.getProductDetails()
        if (copy.isNotEmpty()) {
            listeners.clear()
            listeners.addAll(copy)
        }
    }

    // If no purchase is cached for the sku, neither callback runs.
    override fun cancelPurchase(
        product: IaProduct,
        onSuccess: ((IaProduct) -> Unit)?,
        onFailure: ((IaProduct, Throwable) -> Unit)?
    ) {
        val purchase = skuCache.getPurchase(product.sku)
        if (purchase != null) {
            billingManager.consumePurchase(purchase, object : ConsumeResponseListener {
                override fun onConsumeResponse(
                    billingResult: BillingResult,
                    purchaseToken: String
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Removing the cached purchase makes hasProduct return false for this sku
                        // from now on.
                        skuCache.removePurchase(product.sku)
                        onSuccess?.invoke(product)
                    } else {
                        onFailure?.invoke(product, BillingException("Consume response code: $billingResult"))
                    }
                }
            })
        }
    }

    override fun isSupported(): Boolean {
        return setupFinished
    }

    // Always reports that the activity result was not handled here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    // Wraps a PurchaseCallback, checking legality on onPurchased and forwarding every other event
    // unchanged.
    private inner class ForwardingPurchaseCallback(private val delegate: PurchaseCallback) : PurchaseCallback {
        override fun onPurchased(product: IaProduct) {
            // An orderId starting with GPA, in any case, is LEGAL. Any other orderId is FAKE if
            // the product is already bought, else NOT_DETECTED. Only LEGAL reaches
            // delegate.onPurchased; the rest become onPurchaseFailed.
            product.legalityState = if (product.orderId.startsWith("GPA", true)) {
                IaProduct.LegalityState.LEGAL
            } else {
                if (product.isBought) {
                    IaProduct.LegalityState.FAKE
                } else {
                    IaProduct.LegalityState.NOT_DETECTED
                }
            }
            when (product.legalityState) {
                IaProduct.LegalityState.LEGAL -> {
                    delegate.onPurchased(product)
                }

                else -> {
                    delegate.onPurchaseFailed(product, BillingException("Purchase ${product.orderId} is ${product.legalityState}"))
                }
            }
        }

        override fun onPurchaseCancelled(product: IaProduct) {
            delegate.onPurchaseCancelled(product)
        }

        override fun onPurchaseRestored(product: IaProduct) {
            delegate.onPurchaseRestored(product)
        }

        override fun onPurchaseStarted(product: IaProduct) {
            delegate.onPurchaseStarted(product)
        }

        override fun onPurchaseFailed(product: IaProduct, e: Throwable) {
            delegate.onPurchaseFailed(product, e)
        }
    }
}
