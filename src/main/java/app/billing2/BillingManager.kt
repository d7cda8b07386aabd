/*
 * Wraps a billing library client to connect, query products and purchases, run purchase flows, and
 * settle bought items. startConnection must run first, because it creates the lateinit
 * billingClient that every other call uses. Purchases arrive through onPurchasesUpdated or through
 * queryPurchasesAsync, and both paths lead into processPurchases. That method keeps PURCHASED
 * items whose signature checks out against base64PublicKey, consumes or acknowledges each one, and
 * reports the outcome. launchPurchaseFlow sets pendingProduct and listener so that later callbacks
 * know which product and which callback a result belongs to.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import billing.BillingCallback
import billing.BillingInitializeException
import billing.BillingException
import billing.BillingStore
import billing.IaProduct
import billing.PurchaseCallback
import billing.PurchasesUpdatedException
import billing.TooManyRetriesException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

/**
 * Passes itself to the client builder and to startConnection, so the client calls back into
 * onPurchasesUpdated, onBillingSetupFinished and onBillingServiceDisconnected on this object.
 */
class BillingManager(
    private val appContext: Context,
    private val base64PublicKey: String,
    useAztecWriter: Boolean,
    private val inventory: ProductStore,
    private val connectionListener: BillingCallback,
    private val productFactory: BillingStore,
    private val fallbackListener: PurchaseCallback,
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Reading this before startConnection has run throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Picks LogcatLogger when the flag is true and NoOpLogger otherwise; the choice is fixed for
     * the object's lifetime.
     */
    internal val logger: Logger = if (useAztecWriter) LogcatLogger() else NoOpLogger()
    /**
     * Being single-threaded, the executor runs queries submitted by queryPurchasesAsync one at a
     * time, off the caller's thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Used to move purchase processing back onto the main looper once a query answers.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by product id; a later history record for the same id replaces the earlier value,
     * while LinkedHashMap keeps the key's first insertion position.
     */
    private val purchaseRecords = LinkedHashMap<String, PurchaseHistoryRecord>()
    /**
     * The product of the flow in progress, or null when none is running; onSuccess reuses it as
     * the reported object.
     */
    private var pendingProduct: IaProduct? = null
    /**
     * The callback of the current flow; when it is null, every notification goes to
     * fallbackListener.
     */
    private var listener: PurchaseCallback? = null
    /**
     * Counts disconnects; only onBillingServiceDisconnected touches it, and nothing here resets
     * it.
     */
    private val reconnectAttempts = AtomicInteger(0)
    /**
     * The last submitted query task, kept so the next queryPurchasesAsync call can cancel it.
     */
    private var queryFuture: Future<*>? = null

    fun getPendingProduct(): IaProduct? = pendingProduct

    fun getBillingClient(): BillingClient = billingClient

    /**
     * Returns true when a connection attempt was started and false when the client is already
     * ready; the outcome of an attempt arrives in onBillingSetupFinished.
     */
    private fun connectToPlayBillingService(): Boolean {
        logger.logDebug("BillingManager", "connectToPlayBillingService")
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    fun querySkuDetailsAsync(
        productType: String,
        skus: List<String>,
        onSuccess: (List<ProductDetails>) -> Unit,
        onError: (BillingResult) -> Unit
    ) {
        // One product entry per sku, all sharing the same productType, so mixed types need
        // separate calls.
        val queryProducts = skus.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(productType)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(queryProducts)
            .build()

        billingClient.queryProductDetailsAsync(params, object : ProductDetailsResponseListener {
            override fun onProductDetailsResponse(billingResult: BillingResult, products: List<ProductDetails>) {
                // On a non-OK code the products list is not passed on; only onError receives the
                // result.
                if (billingResult.responseCode != BillingResponseCode.OK) {
                    logger.logDebug("BillingManager", "querySkuDetailsAsync onFailure for $productType")
                    logger.logWarning("BillingManager", billingResult.debugMessage, null)
                    onError(billingResult)
                } else {
                    logger.logDebug("BillingManager", "querySkuDetailsAsync onSuccess for $productType")
                    onSuccess(products)
                }
            }
        })
    }

    /**
     * Takes the product from productFactory for the first product id of the purchase; when that
     * yields null, a new IaProduct is built from the same id. The order id, token and bought flag
     * are then overwritten on whichever object was returned.
     */
    private fun buildProductFromPurchase(purchase: Purchase, bought: Boolean): IaProduct {
        val first = purchase.products.map { productFactory.getProduct(it, 0) }
            .firstOrNull()
            ?: IaProduct(purchase.products.first())
        first.isBought = bought
        first.orderId = purchase.orderId
        first.purchaseToken = purchase.purchaseToken
        return first
    }

    private fun processPurchases(purchases: Set<Purchase>) {
        logger.logDebug("BillingManager", "processPurchases called")
        // Holds only purchased items that pass signature verification; pending and other states
        // are left out.
        val validPurchases = HashSet<Purchase>(purchases.size)
        logger.logDebug("BillingManager", "processPurchases newBatch content $purchases")

        for (purchase in purchases) {
            // The when has no else branch, so states other than PURCHASED and PENDING are skipped
            // silently.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // verify can throw IOException for a malformed key, and that exception
                    // propagates out of processPurchases.
                    if (verify(base64PublicKey, purchase.originalJson, purchase.signature, logger)) {
                        validPurchases.add(purchase)
                    }
                }
                // Pending purchases are only logged, so they are neither consumed nor acknowledged
                // until they come back as PURCHASED.
                Purchase.PurchaseState.PENDING -> {
                    logger.logDebug(
                        "BillingManager",
                        "Received a pending purchase of SKU: ${purchase.products}"
                    )
                }
            }
        }
        logger.logDebug("BillingManager", "processPurchases valid purchases: $validPurchases")

        // Number of consume/acknowledge requests still running; the pending product is cleared when it reaches zero.
        var pendingCount = 0

        // The local functions capture pendingCount and share it. For example, two purchases that
        // need work set it to 2; the first callback lowers it to 1 and pendingProduct stays set,
        // and the second lowers it to 0 and clears it.
        fun decrementPending() {
            pendingCount--
            if (pendingCount == 0) {
                pendingProduct = null
            }
        }

        // Records the purchase and reinitializes productFactory before reporting, so listeners see
        // the store updated. If a flow is in progress, the caller's own IaProduct object is marked
        // bought and reported.
        fun onSuccess(purchase: Purchase) {
            inventory.addPurchase(purchase)
            productFactory.initialize()
            val product = pendingProduct?.apply {
                isBought = true
                orderId = purchase.orderId
                purchaseToken = purchase.purchaseToken
            } ?: buildProductFromPurchase(purchase, true)
            notifyPurchaseSuccess(product)
            decrementPending()
        }

        // Reports a freshly built product with isBought false, and puts the operation name,
        // response code and library message into the exception text.
        fun onFailure(purchase: Purchase, operation: String, responseCode: Int, debugMessage: String) {
            val product = buildProductFromPurchase(purchase, bought = false)
            notifyFailure(
                product,
                BillingException("$operation failed. Response code: $responseCode. Message: $debugMessage")
            )
            decrementPending()
        }

        // Each valid purchase takes exactly one path: consumables are consumed, unacknowledged
        // non-consumables are acknowledged, and the rest are only stored.
        for (purchase in validPurchases) {
            val product = buildProductFromPurchase(purchase, bought = false)
            // The consumable check comes first, so a consumable goes through consumption and is
            // never sent for acknowledgement here.
            if (product.isConsumable) {
                pendingCount++
                handleConsumablePurchaseAsync(
                    purchase,
                    ::onSuccess,
                    ::onFailure
                )
            } else if (!purchase.isAcknowledged) {
                // Only purchases that start an async request are counted, so restored purchases
                // never hold pendingProduct open.
                pendingCount++
                acknowledgePurchaseAsync(purchase, ::onSuccess, ::onFailure)
            } else {
                // A restored purchase: stored, so the store counts it as owned.
                inventory.addPurchase(purchase)
            }
        }
    }

    /**
     * Calls onPurchaseStarted on the active callback before sending the acknowledgement request;
     * the result comes back through AcknowledgePurchaseListener, which receives the manager and
     * both callbacks.
     */
    private fun acknowledgePurchaseAsync(
        purchase: Purchase,
        onSuccess: (Purchase) -> Unit,
        onFailure: (Purchase, String, Int, String) -> Unit
    ) {
        logger.logDebug("BillingManager", "acknowledgePurchaseAsync called for: $purchase")
        val product = buildProductFromPurchase(purchase, bought = false)
        (listener ?: fallbackListener).onPurchaseStarted(product)
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(
            params,
            AcknowledgePurchaseListener(
                this,
                "acknowledgePurchaseAsync",
                purchase,
                onSuccess,
                onFailure
            )
        )
    }

    /**
     * Unlike the acknowledge path, this one sends no onPurchaseStarted notification before the
     * consume request.
     */
    private fun handleConsumablePurchaseAsync(
        purchase: Purchase,
        onSuccess: (Purchase) -> Unit,
        onFailure: (Purchase, String, Int, String) -> Unit
    ) {
        logger.logDebug("BillingManager", "handleConsumablePurchaseAsync called for: $purchase")
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(
            params,
            ConsumePurchaseListener(
                this,
                "handleConsumablePurchaseAsync",
                purchase,
                onSuccess,
                onFailure
            )
        )
    }

    fun launchPurchaseFlow(
        activity: Activity,
        product: IaProduct,
        productType: String,
        callback: PurchaseCallback
    ) {
        // Stored before the async details query, so that onPurchasesUpdated can route this flow's
        // result to this product and callback.
        pendingProduct = product
        listener = callback
        querySkuDetailsAsync(
            productType,
            listOf(product.sku),
            { products ->
                val details = products.firstOrNull { it.productId == product.sku }
                if (details != null) {
                    // When subscriptionOfferDetails is non-null, offerIndex must be a valid index
                    // into it, because get throws otherwise; when it is null the token falls back
                    // to "".
                    val offerToken =
                        details.subscriptionOfferDetails?.get(product.offerIndex)?.offerToken ?: ""
                    val parameters = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(parameters))
                        .build()
                    // The result of the flow arrives later through onPurchasesUpdated, not from
                    // this call.
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    // notifyFailure leaves pendingProduct and listener as they were set above.
                    notifyFailure(
                        product,
                        BillingException("Couldn't find SkuDetails for ${product.sku}")
                    )
                }
            },
            { result ->
                notifyFailure(
                    product,
                    BillingException("Billing response code : ${result.responseCode}. ${result.debugMessage}")
                )
            }
        )
    }

    /**
     * Routes to the flow's callback when one is set, and to fallbackListener otherwise.
     */
    fun notifyPurchaseSuccess(product: IaProduct) {
        (listener ?: fallbackListener).onPurchased(product)
    }

    fun notifyFailure(product: IaProduct, error: Throwable) {
        (listener ?: fallbackListener).onPurchaseFailed(product, error)
    }

    fun startConnection() {
        logger.logDebug("BillingManager", "startDataSourceConnections")
        // Each call builds a new client that replaces the previous one. setListener(this) sends
        // purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(appContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * onSuccess runs whatever the response code is, so callers cannot tell a failed history query
     * from an empty one.
     */
    fun queryPurchaseRecords(productType: String, onSuccess: () -> Unit) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient.queryPurchaseHistoryAsync(
            params,
            object : PurchaseHistoryResponseListener {
                override fun onPurchaseHistoryResponse(
                    billingResult: BillingResult,
                    records: List<PurchaseHistoryRecord>?
                ) {
                    if (billingResult.responseCode == BillingResponseCode.OK && records != null) {
                        for (record in records) {
                            // A record that lists several product ids is stored under each of
                            // those ids.
                            for (sku in record.products) {
                                purchaseRecords[sku] = record
                            }
                        }
                    }
                    onSuccess()
                }
            }
        )
    }

    fun queryInAppPurchases(callback: (Set<Purchase>) -> Unit) {
        // The lock covers only building and sending the request; the callback runs later, once the
        // client answers, outside this block.
        synchronized(this) {
            logger.logDebug("BillingManager", "getCurrentPurchases called")
            val purchases = HashSet<Purchase>()
            // Only in-app products are queried here, so subscriptions do not reach
            // processPurchases through this path.
            val params = QueryPurchasesParams.newBuilder().apply {
                setProductType(BillingClient.ProductType.INAPP)
            }
            billingClient.queryPurchasesAsync(
                params.build(),
                QueryPurchasesListener(this, purchases, callback)
            )
        }
    }

    fun queryPurchasesAsync(onSuccess: () -> Unit) {
        logger.logDebug("BillingManager", "queryPurchases called")
        // cancel(true) stops a query that has not started yet or interrupts one that is still
        // running; a null future means no query has run before.
        queryFuture?.cancel(true)
        queryFuture = executor.submit(Runnable {
            queryInAppPurchases { purchases ->
                mainHandler.post {
                    processPurchases(purchases)
                    onSuccess()
                }
            }
        })
    }

    /**
     * Any code other than OK, including a disconnect, yields false; callers must ask again after
     * reconnecting to get a true answer.
     */
    fun isSubscriptionSupported(): Boolean {
        val result =
            billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        val supported = when (result.responseCode) {
            BillingResponseCode.OK -> true
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                // A disconnect starts a reconnect but still returns false for this call.
                connectToPlayBillingService()
                false
            }
            else -> {
                logger.logError(
                    "BillingManager",
                    "isSubscriptionSupported() error: " + result.debugMessage
                )
                false
            }
        }
        return supported
    }

    /**
     * Results are appended in the order they arrive, and the callback fires once their count
     * equals the number of purchases. consumePurchase forwards only OK results, so the callback
     * runs only when every consume succeeds; with an empty list nothing runs and it is not called.
     */
    fun consumePurchases(purchases: List<Purchase>, callback: PurchaseConsumeCallback) {
        val results = ArrayList<BillingResult>()
        for (purchase in purchases) {
            consumePurchase(
                purchase,
                object : ConsumeResponseListener {
                    override fun onConsumeResponse(result: BillingResult, token: String) {
                        results.add(result)
                        if (results.size == purchases.size) {
                            callback.onPurchasesConsumed(purchases, results)
                        }
                    }
                }
            )
        }
    }

    fun consumePurchase(purchase: Purchase, callback: ConsumeResponseListener) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(
            params,
            object : ConsumeResponseListener {
                override fun onConsumeResponse(result: BillingResult, token: String) {
                    // Non-OK results are only logged and are not forwarded to callback.
                    if (result.responseCode != BillingResponseCode.OK) {
                        logger.logError("BillingManager", result.debugMessage)
                    } else {
                        callback.onConsumeResponse(result, token)
                    }
                }
            }
        )
    }

    override fun onBillingServiceDisconnected() {
        logger.logDebug("BillingManager", "onBillingServiceDisconnected")
        // The counter is incremented first, so attempts 1 through 20 reconnect, and the 21st
        // disconnect and every one after it report TooManyRetriesException instead.
        if (reconnectAttempts.incrementAndGet() <= 20) {
            connectToPlayBillingService()
        } else {
            connectionListener.onError(TooManyRetriesException())
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val responseCode = result.responseCode
        // Only OK and BILLING_UNAVAILABLE reach connectionListener; any other code is just logged,
        // and no connected or error callback follows.
        when {
            responseCode == BillingResponseCode.OK -> {
                logger.logDebug("BillingManager", "onBillingSetupFinished successfully")
                connectionListener.onConnected()
            }
            responseCode == BillingResponseCode.BILLING_UNAVAILABLE -> {
                val error = BillingInitializeException(
                    responseCode,
                    result.debugMessage
                )
                logger.logError(
                    "BillingManager",
                    result.debugMessage,
                    error
                )
                connectionListener.onError(error)
            }
            else -> {
                logger.logDebug("BillingManager", result.debugMessage)
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val responseCode = result.responseCode
        when (responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }
            BillingResponseCode.OK -> {
                // The list goes to inventory as given, even when it is null, before verification
                // runs; processPurchases then runs only for a non-null list.
                inventory.addPurchases(purchases)
                purchases?.let { processPurchases(it.toSet()) }
            }
            BillingResponseCode.USER_CANCELED -> {
                // Cancelling notifies the active callback and clears pendingProduct; with no flow
                // in progress, nothing happens.
                pendingProduct?.let {
                    (listener ?: fallbackListener).onPurchaseCancelled(it)
                    pendingProduct = null
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logger.logDebug("BillingManager", result.debugMessage)
                // For example, if inventory holds an unacknowledged purchase for the sku, the
                // purchases are queried again so processPurchases acknowledges it, and
                // pendingProduct stays set so the success goes to it. If no purchase is stored,
                // null == false is false, so a failure is reported instead.
                pendingProduct?.let { product ->
                    val alreadyOwnedPurchase = inventory.getPurchase(product.sku)
                    val needsAcknowledgement = alreadyOwnedPurchase?.isAcknowledged == false
                    if (needsAcknowledgement) {
                        queryPurchasesAsync(EmptyCallback)
                    } else {
                        notifyFailure(product, BillingException(result.debugMessage))
                        pendingProduct = null
                    }
                }
            }
            else -> {
                // Any other code becomes a PurchasesUpdatedException for the pending product,
                // which is then cleared.
                pendingProduct?.let { product ->
                    val error = PurchasesUpdatedException(responseCode, result.debugMessage)
                    (listener ?: fallbackListener).onPurchaseFailed(product, error)
                    pendingProduct = null
                }
            }
        }
        logger.logDebug("BillingManager", "Set handling product to null")
    }

    companion object {
        /**
         * Returns false without any crypto work when the signed data, key or signature is empty.
         * Otherwise it decodes the key and checks the signature over the purchase JSON.
         */
        @Throws(IOException::class)
        private fun verify(
            base64PublicKey: String,
            signedData: String,
            signature: String?,
            logger: Logger
        ): Boolean {
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)
            ) {
                logger.logError(
                    "IABUtil/Security",
                    "Purchase verification failed: missing data."
                )
                return false
            }
            val key = generatePublicKey(base64PublicKey, logger)
            return verify(key, signedData, signature, logger)
        }

        /**
         * Decodes the Base64 text and reads it as an X.509 RSA public key. A missing RSA algorithm
         * is wrapped in RuntimeException, and a bad key spec becomes an IOException that
         * propagates to the caller.
         */
        @Throws(IOException::class)
        private fun generatePublicKey(encodedPublicKey: String, logger: Logger): PublicKey {
            return try {
                val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                val message = "Invalid key specification: $e"
                logger.logError("IABUtil/Security", message)
                throw IOException(message)
            }
        }

        /**
         * Returns false, after logging, when the signature is not valid Base64, the key is
         * rejected, a SignatureException is thrown, or the check fails. A missing algorithm is
         * rethrown as RuntimeException.
         */
        private fun verify(
            publicKey: PublicKey,
            signedData: String,
            signature: String?,
            logger: Logger
        ): Boolean {
            val signatureBytes: ByteArray = try {
                Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                logger.logError("IABUtil/Security", "Base64 decoding failed.")
                return false
            }
            return try {
                val sigInstance = Signature.getInstance("SHA1withRSA").apply {
                    initVerify(publicKey)
                    // The signature is checked against the UTF-8 bytes of the purchase's original
                    // JSON.
                    update(signedData.toByteArray(Charsets.UTF_8))
                }
                if (!sigInstance.verify(signatureBytes)) {
                    logger.logError("IABUtil/Security", "Signature verification failed.")
                    false
                } else {
                    true
                }
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
                logger.logError("IABUtil/Security", "Invalid key specification.")
                false
            } catch (e: SignatureException) {
                logger.logError("IABUtil/Security", "Signature exception.")
                false
            }
        }
    }

    /**
     * Receives the original purchase list and the results in the order the consume responses
     * arrived, which need not match the order of the purchases.
     */
    interface PurchaseConsumeCallback {
        fun onPurchasesConsumed(purchases: List<Purchase>, results: List<BillingResult>)
    }
}
