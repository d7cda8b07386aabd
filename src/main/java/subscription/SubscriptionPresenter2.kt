/*
 * Drives the subscription screen. It starts resolver observation on construction, sends a purchase
 * event when the view attaches, selects the trial or non-trial product and shows that product's
 * formatted price when the price store calls back. A purchase click runs the resolver and closes
 * with a purchased result on success, while close and back close without one. Start, stop and
 * legal-link clicks go to the price click reporter.
 */
package subscription

import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import analytics7.PurchaseInfo
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseResolver
import app.billing4.PurchaseType
import app.integration.PriceTextProvider
import app.gameflow2.SubscriptionScreenResult
import handlers.HandlerBatch
import instrument.PromoTrigger
import kotlinx.coroutines.launch
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.flow.pipeline.peekSuccess
import app.pricereport.LifecycleDelegate
import app.pricereport.PriceClickReporter
import app.purchase.price.ProductPricePresenter
import app.screen.data.SubscriptionScreenData
import analytics7.PurchaseSource
import app.subscription.TrialProductIdResolver
import usecase.invoke

class SubscriptionPresenter2(
    private val dataSource: PurchaseResolver,
    private val config: SubscriptionScreenData,
    private val priceFormatter: PriceTextProvider,
    private val settings: PurchaseEventTracker,
    observeSubscriptionsUseCase: ResolveAction,
    private val subscriptions: ResetResolverAction,
    private val router: HandlerBatch,
    private val eventBus: ReturnResultAction,
    private val trialChecker: TrialProductIdResolver,
    private val lifecycle: PriceClickReporter,
    private val stateStore: ProductPricePresenter<TrialVariant>,
) : BasePresenter2<SubscriptionView>(listOf(lifecycle, stateStore)),
    SubscriptionPresenter,
    ProductPricePresenter.PriceCallbacks<TrialVariant>,
    LifecycleDelegate {

    /**
     * Nothing in this class reassigns it, so attachView selects WITH_TRIAL and purchases request
     * Subscription(true).
     */
    private var trialEnabled = true

    init {
        // Runs once per presenter, at construction, before any view is attached.
        observeSubscriptionsUseCase()
    }

    override fun onViewAttached() {
        launch {
            // createRequest(0) gives this event no source string, while the purchase click below
            // uses 3.
            settings.sendEvent(PurchaseEventTracker.PurchaseEvent(PurchaseType.Subscription(true), createRequest(0)))
        }
    }

    /**
     * A null price (not loaded yet, or unknown to the store) keeps the loading state. Loading is
     * hidden only when a price is shown.
     */
    override fun showPrice(productType: TrialVariant, price: String?) {
        // Example: WITH_TRIAL with "4.99" is formatted by getPriceWithTrial, and a null price
        // skips both lets and falls through to the elvis branch.
        price
            ?.let { priceString ->
                when (productType) {
                    TrialVariant.WITH_TRIAL -> priceFormatter.getPriceWithTrial(priceString)
                    TrialVariant.WITHOUT_TRIAL -> priceFormatter.getPriceNoTrial(priceString)
                }
            }
            ?.let { formattedPrice ->
                view?.showPriceInfo()
                view?.setPurchaseInfo(formattedPrice)
            }
            ?: view?.showPriceLoading()
    }

    override fun onCloseClick() {
        closeScreen(false)
    }

    override fun onBackPressed() {
        onCloseClick()
    }

    override fun onPurchaseClick() {
        val params = PurchaseResolver.PurchaseParams(PurchaseType.Subscription(trialEnabled), createRequest(3))
        // Runs through the view and is skipped when no view is attached. Only a success result
        // closes the screen, so a failure leaves it open.
        view?.launch {
            dataSource(params)
                .peekSuccess { closeScreen(true) }
        }
    }

    override fun attachView(view: SubscriptionView) {
        super.attachView(view)
        this.view?.setTrialEnabled(trialEnabled)
        // The chosen variant follows the same flag passed to setTrialEnabled, so the view's trial
        // state matches the selected product.
        stateStore.selectProduct(if (trialEnabled) TrialVariant.WITH_TRIAL else TrialVariant.WITHOUT_TRIAL)
    }

    /**
     * Returns a product id, not a price text: WITH_TRIAL asks for the trial id, and WITHOUT_TRIAL
     * asks for the non-trial id.
     */
    override suspend fun obtainPrice(productType: TrialVariant) =
        trialChecker.resolveProductId(productType == TrialVariant.WITH_TRIAL)

    override fun onStart() {
        lifecycle.onStart()
    }

    override fun onStop() {
        lifecycle.onStop()
    }

    override fun onPrivacyPolicyClick() {
        lifecycle.openPrivacyPolicy()
    }

    override fun onTermsOfUseClick() {
        lifecycle.openTermsOfUse()
    }

    /**
     * Resets the resolver before returning the result. The extra navigation runs only for custom
     * sources (a promo's) that are not a PromoTrigger.
     */
    private fun closeScreen(isPurchased: Boolean) {
        subscriptions()
        // isPurchased is true only when reached from a successful purchase.
        eventBus(ReturnResultUseCase.Input(SubscriptionScreenResult(isPurchased)))
        val origin = config.purchaseSource
        // A CustomSource that is also a PromoTrigger still returns its result but skips this
        // navigation.
        if (origin is PurchaseSource.CustomSource && origin !is PromoTrigger) {
            router.inScope(androidx.media.a_2.e()).start()
        }
    }

    // A source of 0 means the request carries no source.
    private fun createRequest(source: Int): PurchaseInfo =
        PurchaseInfo(config.purchaseSource, config.purchaseParams, if (source != 0) source.toString() else null)
}
