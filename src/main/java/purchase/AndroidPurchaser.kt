/*
 * Wraps a billing-library purchaser for one activity. It tracks initialization through a conflated
 * broadcast channel, runs purchases, restores the premium flag and answers price lookups.
 * Initialization publishes Initializing and then a Finished result. Every suspend API reads the
 * latest state from a fresh subscription, and waits for Finished when initialization is still
 * running. Products found through the config are converted to the app's Product type before prices
 * are read from them.
 */
package purchase

import analytics.tracker.AnalyticsTracker
import analytics7.PurchaseAnalytics
import analytics7.PurchaseInfo
import android.app.Activity
import android.content.Intent
import app.billing6.Product
import app.consent3.NetworkInfoResolver
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrElse
import app.flow.pipeline.successUnit
import app.flow.pipeline.recoverSuspending
import app.flowutil.offerIfOpen
import app.flowutil.orFalse
import app.flowutil.pollAndCancel
import app.helpers.AppHelpers
import app.providers.PreferencesPremiumStateUpdater
import app.screens2.DispatchedLifecycleHandler
import app.wrappers.CoroutinePurchaseObserver
import billing.BaseBillingFeature
import billing.BillingCallback2
import billing.BillingStore
import billing.IaProduct
import billing.AndroidPurchaser as IaPurchaser
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.PurchaseFailure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import purchase2.SellatorChecker

open class AndroidPurchaser(
    internal val activity: Activity,
    private val purchaserConfig: BaseBillingFeature,
    internal val productsFlow: ReceiveChannel<List<Product>>,
    private val restorer: NetworkInfoResolver,
    private val analytics: AnalyticsTracker,
    private val priceFormatter: PurchaseAnalytics,
    private val purchaseTracker: CoroutinePurchaseObserver,
    private val purchaseDelegate: PreferencesPremiumStateUpdater,
    private val dispatcher: SellatorChecker
) : DispatchedLifecycleHandler(Dispatchers.Main), ActivityResultListener {

    override val currencySymbol: String = "$"
    /**
     * Being conflated, each new subscription first receives only the latest state, so every reader
     * opens its own subscription instead of keeping one.
     */
    private val initializationState: BroadcastChannel<InitializationState> = ConflatedBroadcastChannel()
    /**
     * Stays null until initializePurchaser runs. Purchases and activity results depend on it:
     * purchase fails with PurchaserNotInitialized and handleActivityResult returns false.
     */
    private var purchaser: IaPurchaser<BaseBillingFeature>? = null
    internal var products: List<IaProduct>? = null

    override fun init() {
        super.init()
        // Runs on the main dispatcher handed to the superclass, right after super.init() has set
        // up the handler.
        launch { RestorePurchasesCoroutine(this@AndroidPurchaser).restorePurchases() }
    }

    /**
     * Suspends until either the PurchaseCallback or notifyFailure resumes the continuation. The
     * product is looked up with the same getProduct(sku, 0) call that findProduct uses.
     */
    final override suspend fun purchase(sku: String, info: PurchaseInfo): Either<Failure, Unit> =
        suspendCancellableCoroutine { continuation ->
            val purchaser = purchaser
            if (purchaser != null) {
                val product = purchaserConfig.getProduct(sku, 0)
                if (product != null) {
                    // The analytics parameters are built from the mapped Product, so they carry
                    // the numeric type and legality codes produced by mapProduct.
                    val analyticsParams = priceFormatter.buildAnalyticsParams(info, mapProduct(product))
                    val premiumUpdater = purchaseDelegate
                    purchaser.purchase(
                        product,
                        PurchaseCallback(this, continuation, premiumUpdater),
                        info.source.key,
                        analyticsParams
                    )
                } else {
                    notifyFailure(continuation, PurchaseFailure.ProductNotFound(sku))
                }
            } else {
                notifyFailure(continuation, PurchaseFailure.PurchaserNotInitialized)
            }
        }

    /**
     * Resumes the continuation through FailureResumeAction inside a coroutine launched on
     * Dispatchers.Main.immediate. That dispatcher runs at once when the caller is already on the
     * main thread.
     */
    internal fun notifyFailure(continuation: CancellableContinuation<Either<Failure, Unit>>, failure: Failure) {
        val resumeAction = FailureResumeAction(failure, continuation)
        launch(Dispatchers.Main.immediate) { resumeAction() }
    }

    override suspend fun restorePurchases(): Either<Failure, Unit> {
        restorer.waitForConnection()

        // Starts a new initialization only once the previous one has reached Finished. While one
        // is still running, the call just joins it by waiting below.
        if (isFinalState) {
            initializePurchaser()
        }

        // The result is whichever Finished value is observed first, success or failure.
        return awaitFinishedState()
    }

    final override suspend fun awaitInitialization(): Either<Failure, Unit> {
        // Only waits when initialization has already been started
        return if (initializationState.openSubscription().pollAndCancel() != null) {
            awaitFinishedState()
        } else {
            successUnit
        }
    }

    private suspend fun refreshPurchases() {
        val purchaser = this.purchaser ?: return
        // With no products the set is empty, so only the sellator check can grant
        // premium.
        val products = this.products.orEmpty()

        AppHelpers.logger.debug(message = "all products: $products")
        // Example: for products [a, b] where only b passes canPurchase, the set is {b}, so
        // basePremiumCondition is true whatever the check below returns.
        val allBoughtProductSkuses = products
            .filter(purchaser::canPurchase)
            .map(IaProduct::sku)
            .toSet()
        AppHelpers.logger.debug(message = "bought product skues: $allBoughtProductSkuses")

        val basePremiumCondition = allBoughtProductSkuses.isNotEmpty()
        // Runs on every refresh, even when a bought product already decides premium.
        val multiSubChecker = dispatcher.run(Unit)
        val multiSubPremiumCondition = multiSubChecker.getOrElse(false)

        // Premium if any product passes canPurchase or the sellator check succeeds with
        // true; a failed check counts as false.
        val premium = basePremiumCondition || multiSubPremiumCondition
        purchaseDelegate.updatePremium(premium)
    }

    private val isFinalState: Boolean
        get() {
            // Opens a short-lived subscription and drops it, so this getter reports only the state
            // at the moment it is called.
            return initializationState.openSubscription().pollAndCancel() is InitializationState.Finished
        }

    /**
     * Turns enum values into the integer codes Product expects. For example, SUBSCRIPTION with
     * LEGAL becomes type 3 and legality 3. A null introductory price becomes an empty string.
     */
    private fun mapProduct(product: IaProduct): Product {
        return Product(
            product.sku,
            when (product.productType) {
                IaProduct.ProductType.NON_CONSUMABLE -> 1
                IaProduct.ProductType.CONSUMABLE -> 2
                IaProduct.ProductType.SUBSCRIPTION -> 3
            },
            product.price, product.introductoryPrice.orEmpty(), product.currency, product.priceAmount, product.priceAmountMicros,
            product.orderId, when (product.legalityState) {
                IaProduct.LegalityState.NOT_DETECTED -> 1
                IaProduct.LegalityState.FAKE -> 2
                IaProduct.LegalityState.LEGAL -> 3
            })
    }

    /**
     * Returns null when the config knows no product for the sku.
     */
    fun findProduct(sku: String): Product? {
        return purchaserConfig.getProduct(sku, 0)?.let(::mapProduct)
    }

    fun getPrice(sku: String): Either<Failure, String> {
        val price = findProduct(sku)?.price
        return if (price != null) {
            Either.Right(price)
        } else {
            Either.Left(PurchaseFailure.ProductPriceNotFound(sku))
        }
    }

    fun getPriceDescription(sku: String): Either<Failure, String> {
        // mapProduct turns a missing introductory price into "", and takeIf maps that back to
        // null. So a product without one yields ProductPriceNotFound, just like an unknown sku.
        val introductoryPrice = findProduct(sku)?.introductoryPrice?.takeIf { it.isNotEmpty() }
        return if (introductoryPrice != null) {
            Either.Right(introductoryPrice)
        } else {
            Either.Left(PurchaseFailure.ProductPriceNotFound(sku))
        }
    }

    /**
     * The store throws on a product list it can't take (an empty one); that ends the
     * initialization with a failure instead of the app.
     */
    internal fun initializePurchaserSafely() {
        try {
            initializePurchaser()
        } catch (e: Exception) {
            // Publishes failure only when the constructor throws synchronously. Errors reported
            // later arrive through onError instead.
            initializationState.offerIfOpen(
                InitializationState.Finished(Either.Left(PurchaseFailure.PurchaserInitializationFailure(e)))
            )
        }
    }

    private fun initializePurchaser() {
        // Publishing Initializing first lets awaitInitialization see that a run is under way, so
        // it waits for its result instead of returning success.
        initializationState.offerIfOpen(InitializationState.Initializing)

        // Each call replaces the previous purchaser. It is built from the products list as it
        // stands at that moment, and an empty list is used when none has been set.
        purchaser = IaPurchaser(
            activity,
            purchaserConfig,
            this.products.orEmpty(),
            object : BillingCallback2 {

                // A single store failing is only logged and does not change the state, which is
                // ended only by onError or onInitSuccess.
                override fun onInitError(storage: BillingStore, error: Throwable) {
                    AppHelpers.logger.error(message = "$storage initialization finished with error", throwable = error)
                }

                override fun onError(error: Throwable) {
                    AppHelpers.logger.error(message = "iaPurchaser initialization finished with error", throwable = error)
                    initializationState.offerIfOpen(
                        InitializationState.Finished(Either.Left(PurchaseFailure.PurchaserInitializationFailure(error)))
                    )
                }

                override fun onInitSuccess() {
                    AppHelpers.logger.debug(message = "iaPurchaser initialization successfully finished")
                    // Refreshing before publishing Finished ensures that anyone waiting on
                    // initialization sees the premium flag already updated.
                    launch {
                        refreshPurchases()
                        initializationState.offerIfOpen(InitializationState.Finished(successUnit))
                    }
                }

            },
            analytics,
            purchaseTracker
        )
    }

    private suspend fun awaitFinishedState(): Either<Failure, Unit> {
        // The subscription first delivers the current conflated value, then later ones. first
        // stops at the first Finished, and the flow then cancels the subscription, so the cast
        // cannot fail.
        val finished = initializationState.openSubscription().consumeAsFlow()
            .first { it is InitializationState.Finished } as InitializationState.Finished
        return finished.result
    }

    private sealed class InitializationState {
        object Initializing : InitializationState()
        data class Finished(val result: Either<Failure, Unit>) : InitializationState()
    }

    private companion object {}

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return purchaser?.handleActivityResult(requestCode, resultCode, data).orFalse()
    }

    // Waits for initialization unless it has already finished
    open suspend fun fetchPrice(sku: String): Either<Failure, String> {
        // When the state is already Finished, the lookup goes ahead even if that result was a
        // failure. When it is not, a failed result here keeps getPrice from running.
        return if (isFinalState) {
            successUnit
        } else {
            awaitFinishedState()
        }.flatMap { getPrice(sku) }
    }

    override suspend fun loadPrice(sku: String): Either<Failure, String> {
        return fetchPrice(sku)
            .recoverSuspending {
                restorePurchases().flatMap { getPrice(sku) }
            }
    }

    override suspend fun fetchPriceDescription(sku: String): Either<Failure, String> {
        return if (isFinalState) {
            successUnit
        } else {
            awaitFinishedState()
        }.flatMap { getPriceDescription(sku) }
    }

    override suspend fun loadPriceDescription(sku: String): Either<Failure, String> {
        return fetchPriceDescription(sku)
            .recoverSuspending {
                restorePurchases().flatMap { getPriceDescription(sku) }
            }
    }
}
