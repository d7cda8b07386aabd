/*
 * Drives a special-offer checkout screen. When the view attaches, it triggers a load, shows an
 * optional button message and sends a tracking event. Price callbacks update the title and price
 * text, and submit runs a purchase and returns to the caller when it succeeds. Offer info is
 * fetched once through infoRepository, cached in cachedInfo, and read by every suspend step
 * through loadPaymentInfo. Close, a successful purchase and an allowed back press all execute
 * submitJob and then invoke navigator.
 */
package checkout

import app.flow.pipeline.success
import app.flow.pipeline.peekSuccess
import app.integration.SpecialOfferFormatter
import app.platform.PriceTextFormatter
import app.screen.data3.SpecialOfferScreenData
import app.mvp2.BasePresenter2
import app.mvp2.BackPressListener
import app.mvp.ViewBase
import app.pricereport.LifecycleDelegate
import app.pricereport.PriceClickReporter
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.purchase.price.CommonFragmentF
import app.purchase.price.SingleProductPricePresenter
import app.purchase.price.SingleProductPricePresenter.SingleProductCallbacks
import app.usecase2.ProcessedUseCase
import app.usecase2.TaggedUseCase
import analytics7.PurchaseInfo
import app.either.Either
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.launch
import promo.specialoffer.CommonSpecialOfferInfo
import promo.specialoffer.SpecialOfferType
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType
import usecase.invoke

class CheckoutPresenter(
    private val session: PurchaseHandler,
    private val titleFormatter: SpecialOfferFormatter,
    private val priceFormatter: PriceTextFormatter,
    private val configProvider: SpecialOfferScreenData,
    private val checkoutUseCase: PurchaseEventTracker,
    private val navigator: ReturnResultAction,
    private val paymentRepository: TaggedUseCase,
    private val loadJob: ResolveAction,
    private val submitJob: ResetResolverAction,
    private val infoRepository: ProcessedUseCase,
    private val lifecycle: PriceClickReporter,
    singleProductPresenter: SingleProductPricePresenter,
) : BasePresenter2<CheckoutView>(
    listOf(lifecycle, singleProductPresenter)
), BackPressListener, ViewBase, SingleProductCallbacks, LifecycleDelegate{

    // Loaded on first use, then reused
    private var cachedInfo: CommonSpecialOfferInfo? = null
    /**
     * This same RefreshKind is used as the purchase type for both the purchase request and the
     * tracked event.
     */
    private val emptyState = PurchaseType.PurchaseKind.RefreshKind

    /**
     * Calls showCouponMessage only when remotePurchaseButtonText is non-null; otherwise the view
     * is left untouched.
     */
    private suspend fun applyCouponCode() {
        val text = loadPaymentInfo().remotePurchaseButtonText
        if (text != null) {
            view?.showCouponMessage(text)
        }
    }

    /**
     * Returns the cached info if present. Otherwise it processes configProvider.purchaseSource,
     * unwraps the result with success() and stores it, so later calls skip the fetch.
     */
    internal suspend fun loadPaymentInfo(): CommonSpecialOfferInfo {
        return cachedInfo
            ?: infoRepository.process(configProvider.purchaseSource)
                .success()
            .also { cachedInfo  = it }
    }

    /**
     * Runs in the view's scope, so nothing is submitted while no view is attached. Only the
     * peekSuccess block navigates back.
     */
    private fun submitOrder(){
        view?.let{ view ->
            view.launch {
                val purchaseType = emptyState
                val purchaseRequest = buildRequest()
                val request = PurchaseHandler.ResolverRequest(purchaseType,purchaseRequest)
                session.execute(request)
                    .peekSuccess { navigateBack() }
            }
        }
    }

    /**
     * The title and the price line are both formatted from the same raw price text.
     */
    private fun showDisplayText(priceText: String) {
        val formattedPrice = titleFormatter.formatSpecialOfferPrice(priceText)
        view?.showTitle(formattedPrice)

        val purchaseText = priceFormatter.formatPriceNoTrial(priceText)
        view?.showPrice(purchaseText)
    }

    /**
     * Uses the same order as onCloseClicked: submitJob is executed first, then the return result
     * is sent.
     */
    private fun navigateBack() {
        submitJob.execute()
        navigator(ReturnResultUseCase.Input())
    }

    internal suspend fun canLeave(): Boolean {
        // Only WHITE_SCREEN lets the back press leave. WITH_SCREEN_PADDING ignores it, and the
        // exhaustive when stops compiling if a new SpecialOfferType is added.
        return when (loadPaymentInfo().type) {
            SpecialOfferType.WHITE_SCREEN -> true
            SpecialOfferType.WITH_SCREEN_PADDING -> false
        }
    }

    /**
     * Can trigger the first info fetch if nothing is cached yet.
     */
    private suspend fun buildRequest(): PurchaseInfo {
        return PurchaseInfo(loadPaymentInfo().purchaseSource)
    }

    /**
     * loadJob runs synchronously before the coroutine starts. applyCouponCode runs first inside
     * it, so by the time buildRequest builds the event, the info is already cached.
     */
    override fun onViewAttached() {
        loadJob.execute()
        view?.let { view ->
            view.launch {
                applyCouponCode()
                val purchaseType = emptyState
                checkoutUseCase.sendEvent(
                    PurchaseEventTracker.EventTrackRequest(
                        purchaseType,
                        purchaseInfo = buildRequest()
                    )
                )
            }
        }
    }

    /**
     * A null text means the price is not ready, so the loading state is shown and the formatters
     * receive an empty string.
     */
    override fun showPrice(productType: CommonFragmentF, formattedText: String?) {
        if (formattedText != null) {
            view?.showPriceInfo()
            showDisplayText(formattedText)
        }else {
            view?.showPriceLoading()
            showDisplayText("")
        }
    }
    fun onCloseClicked() {
        submitJob.execute()
        navigator(ReturnResultUseCase.Input())
    }

    /**
     * Waits on loadPaymentInfo, so the decision can wait for the first fetch. WITH_SCREEN_PADDING
     * keeps the user on the screen.
     */
    override fun onBackPressed() {
        launch {
            if (canLeave()) {
                navigateBack()
            }
        }
    }

    fun onSubmit() {
        submitOrder()
    }

    fun openTermsOfUse() = lifecycle.openTermsOfUse()

    fun openPrivacyPolicy() = lifecycle.openPrivacyPolicy()

    /**
     * toggleCloseButton is launched only after the base presenter has the view attached.
     */
    override fun attachView(view: CheckoutView) {
        val checkoutView = view as CheckoutView
        super.attachView(checkoutView)
        checkoutView.launch { toggleCloseButton(checkoutView) }
    }

    /**
     * productType is ignored; every product gets the price from
     * paymentRepository.executeOrDefault.
     */
    override suspend fun obtainPrice(
        productType: CommonFragmentF
    ): Either<Failure, String>
    {
        return paymentRepository.executeOrDefault()
    }

    /**
     * onStart and onStop are forwarded directly to lifecycle.
     */
    override fun onStart() {
        lifecycle.onStart()
    }

        override fun onStop() {
        lifecycle.onStop()
    }
}
