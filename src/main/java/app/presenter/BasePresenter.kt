/*
 * Drives a screen presenter for its view. On attach it sends analytics, shows a badge for the
 * subclass's screenType and tracks a purchase event. A reload sends a purchase request, and on
 * success it enables analytics in preferences and closes the screen. Back presses, close requests
 * and that success all close through the same reset-then-navigate path. Lifecycle start and stop
 * go to the lifecycle helper, which is also one of the two children handed to the base presenter.
 */
package app.presenter

import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.analytics.ScreenEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.feature3.CommonUnsubscribeOfferRepository
import app.flow.pipeline.peekSuccess
import app.pricereport.PriceClickReporter as LifecycleHelper
import app.pricereport.LifecycleDelegate as LifecycleListener
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.platform.PriceTextFormatter
import app.purchase.price.CommonFragmentF as ScreenProduct
import app.purchase.price.SingleProductPricePresenter
import app.source.ExtraBaseSource
import app.mvp.ViewBase
import com.dradario.piano.domain.preference.AppPreferences
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.launch
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType

abstract class BasePresenter<V>(
    private val analytics: ResolveAction,
    private val closeRouter: ResetResolverAction,
    private val productRepository: PurchaseHandler,
    private val featureFlags: ExtraBaseSource,
    private val legacyTracker: SendAnalyticsUseCase,
    private val billingRepository: PurchaseEventTracker,
    private val textProvider: PriceTextFormatter,
    private val navigator: ReturnResultAction,
    private val preferences: AppPreferences,
    productPresenter: SingleProductPricePresenter,
    private val lifecycleHelper: LifecycleHelper
) : BasePresenter2<V>(listOf(lifecycleHelper, productPresenter)), LifecycleListener, ViewBase,
    SingleProductPricePresenter.SingleProductCallbacks where V : MessageView {

    /**
     * Subclasses set the value passed to showBadgeCount on every attach.
     */
    abstract val screenType: Int

    /**
     * The same kind and purchase info go into both the purchase request and the tracked event, so
     * both describe one purchase.
     */
    private val productType = PurchaseType.PurchaseKind.SyncKind

    private val priceInfo = PurchaseInfo(
        source = PurchaseSource.UnsubscribeOfferScreenSource
    )

    /**
     * Runs in the view's scope, so nothing starts while no view is attached, and only a success
     * result reaches the block.
     */
    private fun loadProducts() {
        view?.launch {
            productRepository.run(PurchaseHandler.ResolverRequest(productType, priceInfo)).peekSuccess {
                // Analytics is switched on before the screen closes, so it is already set when the
                // result is returned.
                preferences.setAnalyticsEnabled(true)
                closeScreen()
            }
        }
    }

    private fun closeScreen() {
        // The reset action runs first, then a default result input is returned through the
        // navigator.
        closeRouter.execute()
        navigator.execute(ReturnResultUseCase.Input())
    }

    fun reload() {
        loadProducts()
    }

    override fun onViewAttached() {
        analytics.execute()
        legacyTracker.execute(ScreenEvent())
        view?.showBadgeCount(screenType)

        // Unlike loadProducts, this launch does not depend on the view being non-null.
        launch {
            billingRepository.sendEvent(PurchaseEventTracker.EventTrackRequest(productType, priceInfo))
        }
    }

    override fun showPrice(productType: ScreenProduct, error: String?) {
        // With a price the loader is hidden before the formatted price appears; without one (not
        // loaded yet) the content is shown.
        if (error != null) {
            // When the callback carries an error string, that string is what gets formatted and
            // shown as the message.
            val formattedErrorMessage = textProvider.formatPriceNoTrial(error)
            view?.hideLoader()
            view?.showMessage(formattedErrorMessage)
        } else {
            view?.showContent()
        }
    }

    override fun onBackPressed() {
        closeScreen()
    }

    fun onCloseRequested() {
        closeScreen()
    }

    /**
     * featureFlags must really be a CommonUnsubscribeOfferRepository; any other type makes this
     * cast throw ClassCastException.
     */
    override suspend fun obtainPrice(screenProduct: ScreenProduct) =
        (featureFlags as CommonUnsubscribeOfferRepository).fetchSku()

    override fun onStart() {
        // Both lifecycle hooks only forward to the helper and add no logic of their own.
        lifecycleHelper.onStart()
    }

    override fun onStop() {
        lifecycleHelper.onStop()
    }

}
