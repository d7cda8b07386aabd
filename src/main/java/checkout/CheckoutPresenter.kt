package checkout

import app.flow.pipeline.success
import app.flow.pipeline.peekSuccess
import app.integration.SpecialOfferFormatter
import app.consent3.PriceFormatter
import app.screen.data3.SpecialOfferScreenData
import app.mvp2.BasePresenter2
import app.mvp2.View2
import app.mvp.ViewBase
import app.lifecycle.LifecycleCallbacks
import app.lifecycle.PresenterLifecycle
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.purchase.price.ScreenProduct
import app.purchase.price.SingleProductPricePresenter
import app.purchase.price.SingleProductPricePresenter.SingleProductCallbacks
import app.usecase2.ProcessedUseCase
import app.usecase2.TaggedUseCase
import analytics7.PurchaseInfo
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.launch
import offer.CacheType
import promo.specialoffer.SpecialOfferInfo
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType

class CheckoutPresenter(
    private val session: PurchaseHandler,
    private val titleFormatter: SpecialOfferFormatter,
    private val priceFormatter: PriceFormatter,
    private val configProvider: SpecialOfferScreenData,
    private val checkoutUseCase: PurchaseEventTracker,
    private val navigator: ReturnResultAction,
    private val paymentRepository: TaggedUseCase,
    private val loadJob: ResolveAction,
    private val submitJob: ResetResolverAction,
    private val infoRepository: ProcessedUseCase,
    private val lifecycle: PresenterLifecycle,
    singleProductPresenter: SingleProductPricePresenter,
) : BasePresenter2(
    listOf(lifecycle, singleProductPresenter)
), BackPressListener, ViewBase, SingleProductCallbacks, LifecycleCallbacks{

    // Loaded on first use, then reused
    private var cachedInfo: SpecialOfferInfo? = null
    private val emptyState = PurchaseType.PurchaseKind.Default

    private suspend fun applyCouponCode() {
        val text = loadPaymentInfo().remotePurchaseButtonText
        if (text != null) {
            getView<CheckoutView>()?.showCouponMessage(text)
        }
    }

    /**
     * The first call fetches from infoRepository and stores the result. Later calls, including
     * canLeave and buildRequest, reuse it.
     */
    private suspend fun loadPaymentInfo(): SpecialOfferInfo {
        return cachedInfo
            ?: infoRepository.process(configProvider.purchaseSource)
                .success()
            .also { cachedInfo  = it }
    }

    private fun submitOrder(){
        getView<CheckoutView>()?.let{ view ->
            view.launch {
                val purchaseType = emptyState
                val purchaseRequest = buildRequest()
                val request = PurchaseHandler.ResolverRequest(purchaseType,purchaseRequest)
                // Navigation happens only on success. On failure the screen stays open for another
                // submit.
                session.execute(request)
                    .peekSuccess { navigateBack() }
            }
        }
    }

    private fun showDisplayText(priceText: String?) {
        val formattedPrice = titleFormatter.formatSpecialOfferPrice(priceText)
        getView<CheckoutView>()?.showTitle(formattedPrice)

        // The same raw text feeds both formatters, so the title and price always come from one
        // value.
        val purchaseText = priceFormatter.format(priceText)
        getView<CheckoutView>()?.showPrice(purchaseText)
    }

    private fun navigateBack() {
        // The resolver is reset before the result is returned to the caller.
        submitJob.execute()
        navigator(ReturnResultUseCase.ReturnResultInput())
    }

    private suspend fun canLeave(): Boolean {
        // Only WHITE_SCREEN lets the back press leave. WITH_SCREEN_PADDING ignores it, and the
        // exhaustive when stops compiling if a new CacheType is added.
        return when (loadPaymentInfo().type) {
            CacheType.WHITE_SCREEN -> true
            CacheType.WITH_SCREEN_PADDING -> false
        }
    }

    private suspend fun buildRequest(): PurchaseInfo {
        return PurchaseInfo(loadPaymentInfo().purchaseSource)
    }

    override fun onViewAttached() {
        loadJob.execute()
        getView<CheckoutView>()?.let { view ->
            view.launch {
                // Runs before tracking, so the event waits for the info load and then reuses the
                // cached info.
                applyCouponCode()
                val purchaseType = emptyState
                checkoutUseCase.track(
                    PurchaseEventTracker.EventTrackRequest(
                        purchaseType,
                        purchaseRequest = buildRequest()
                    )
                )
            }
        }
    }

    override fun onProductSelected(productType: ScreenProduct, formattedText: String?) {
        // A null text means the price is still pending. The loading state shows and an empty
        // string clears the title and price.
        if (formattedText != null) {
            getView<CheckoutView>()?.hideLoading()
            showDisplayText(formattedText)
        }else {
            getView<CheckoutView>()?.showLoading()
            showDisplayText("")
        }
    }
    /**
     * Unlike onBackPressed, this skips the canLeave check and always leaves.
     */
    override fun onCloseClicked() {
        submitJob.execute()
        navigator(ReturnResultUseCase.ReturnResultInput())
    }

    override fun onBackPressed() {
        launch {
            if (canLeave()) {
                navigateBack()
            }
        }
    }

    override fun onSubmit() {
        submitOrder()
    }

    override fun <T : View2> attachView(view: T) {
        // A view other than CheckoutView throws ClassCastException here, before anything is
        // attached.
        val checkoutView = view as CheckoutView
        super.attachView(checkoutView)
        checkoutView.launch(
            block = ToggleCloseButtonCoroutine(checkoutView, this)
        )
    }

    override suspend fun validateCart(
        productType: ScreenProduct
    ): Any?
    {
        return paymentRepository.executeOrDefault()
    }

    override fun onPause() {
        lifecycle.onPause()
    }

        override fun onStop() {
        lifecycle.onStop()
    }
}
