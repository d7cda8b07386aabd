package subscription

import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import analytics7.PurchaseInfo
import analytics.PurchaseOrigin
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseResolver
import billing.PurchaseType
import flow.FlowOrigin
import formatter.PriceFormatter
import app.gameflow2.SubscriptionScreenResult
import handlers.HandlerBatch
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import mvp.BasePresenter
import navigation.NavigationCommand
import app.navigation.ReturnResultAction
import app.flow.pipeline.peekSuccess
import price.ProductPriceListener
import app.purchase.price.ProductPricePresenter
import app.screen.data.SubscriptionScreenData
import analytics7.PurchaseSource
import app.subscription.TrialProductIdResolver

class SubscriptionPresenter2(
    private val dataSource: PurchaseResolver,
    private val config: SubscriptionScreenData,
    private val priceFormatter: PriceFormatter,
    private val settings: PurchaseEventTracker,
    observeSubscriptionsUseCase: ResolveAction,
    private val subscriptions: ResetResolverAction,
    private val router: HandlerBatch,
    private val eventBus: ReturnResultAction,
    private val trialChecker: TrialProductIdResolver,
    private val lifecycle: LifecycleRegistry,
    private val stateStore: ProductPricePresenter<TrialVariant>,
) : BasePresenter<SubscriptionView>(listOf(lifecycle, stateStore)),
    SubscriptionPresenter,
    ProductPriceListener<TrialVariant>,
    ProductIdProvider<TrialVariant>,
    LifecycleObserver {

    /**
     * Chooses both the variant selected on attach and the subscription type that gets purchased.
     */
    private var trialEnabled = true

    init {
        // Observation starts at construction, before any view is attached.
        observeSubscriptionsUseCase()
    }

    override fun onViewAttached() {
        launch {
            // Source 0 sends this event with no purchase source.
            settings.sendEvent(PurchaseEventTracker.PurchaseEvent(PurchaseType.Subscription(true), createRequest(0)))
        }
    }

    /**
     * A null price, or a null formatted result, shows the price error. Loading is hidden only when
     * a price is shown.
     */
    override fun setPrice(productType: TrialVariant, price: String?) {
        price
            ?.let { priceString ->
                when (productType) {
                    TrialVariant.WITH_TRIAL -> priceFormatter.formatWithTrial(priceString)
                    TrialVariant.WITHOUT_TRIAL -> priceFormatter.formatWithoutTrial(priceString)
                }
            }
            ?.let { formattedPrice ->
                view?.hideLoading()
                view?.showPrice(formattedPrice)
            }
            ?: view?.showPriceError()
    }

    override fun onCloseClick() {
        closeScreen(false)
    }

    /**
     * Back behaves like close and reports that nothing was purchased.
     */
    override fun onBackPressed() {
        onCloseClick()
    }

    override fun onPurchaseClick() {
        val params = PurchaseResolver.PurchaseParams(PurchaseType.Subscription(trialEnabled), createRequest(3))
        // Runs in the view's scope. Only a successful purchase closes the screen, and a failure
        // leaves it open.
        view?.launch {
            dataSource(params)
                .peekSuccess { closeScreen(true) }
        }
    }

    override fun attachView(view: SubscriptionView) {
        super.attachView(view)
        this.view?.setTrialEnabled(trialEnabled)
        // The view is attached first, so price updates for the selected variant have a view to
        // show on.
        stateStore.selectProduct(if (trialEnabled) TrialVariant.WITH_TRIAL else TrialVariant.WITHOUT_TRIAL)
    }

    override suspend fun resolveProductId(productType: TrialVariant) =
        trialChecker.resolveProductId(productType == TrialVariant.WITH_TRIAL)

    override fun onStart() {
        lifecycle.onResume()
    }

    override fun onStop() {
        lifecycle.onPause()
    }

    /**
     * Resets the resolver before returning the result. The extra navigation runs only for flow
     * origins that are not FlowOrigin.
     */
    private fun closeScreen(isPurchased: Boolean) {
        subscriptions()
        eventBus.dispatch(NavigationCommand.ReturnResult(SubscriptionScreenResult(isPurchased)))
        val origin = config.origin
        if (origin is PurchaseOrigin.Flow && origin !is FlowOrigin) {
            router.add(androidx.media.a_2.e()).execute()
        }
    }

    // A source of 0 means the request carries no source.
    private fun createRequest(source: Int): PurchaseInfo =
        PurchaseInfo(config.origin, config.placement, if (source != 0) PurchaseSource.of(source) else null)
}
