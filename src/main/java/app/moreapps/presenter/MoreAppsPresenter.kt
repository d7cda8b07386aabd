/*
 * Presenter for the more apps screen. On attach it sends a screen event carrying the source and a
 * count. Close and back both go to the router. Tapping an app builds a purchase request and, on
 * success, calls the result use case. All coroutines are launched through the attached view, so
 * none start while view is null.
 */
package app.moreapps.presenter

import analytics.moreapps.MoreAppsScreenEvent
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.analytics.usecase.SendAnalyticsUseCase
import app.flow.pipeline.peekSuccessSuspending
import app.mvp2.BackPressHandler
import app.mvp2.BackPressListener
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultUseCase
import app.screen.data3.CommonMoreAppsScreenData
import app.source.CounterSource
import kotlinx.coroutines.launch
import purchase2.PurchaseHandler
import purchase2.PurchaseType
import usecase.invoke

class MoreAppsPresenter(
    private val appInfo: CommonMoreAppsScreenData,
    private val router: BackPressHandler,
    private val interactor: PurchaseHandler,
    private val ixreRioRepository: ReturnResultUseCase,
    private val moreAppsFeatureRepository: CounterSource,
    private val eventSender: SendAnalyticsUseCase
) : BasePresenter2<SecondaryClickDispatcher>(),
    BackPressListener,
    ClickDispatcher {

    override fun onViewAttached() {
        view?.launch {
            // The count is awaited before the event is built, so the event carries the value read
            // at attach time.
            val count = moreAppsFeatureRepository.getCount()
            eventSender(MoreAppsScreenEvent(appInfo.source, count))
        }
    }

    /**
     * Back press and the close button share one path, and both end in router.onBackPressed.
     */
    override fun onBackPressed() = onCloseClicked()

    override fun onCloseClicked() {
        router.onBackPressed()
    }

    override fun onAppClicked(sku: String) {
        // The sku becomes the purchase kind and the source is fixed, so every request from this
        // screen carries MoreAppsSource.
        val request = PurchaseHandler.ResolverRequest(
            type = PurchaseType.PurchaseKind.MoreAppsKind(sku),
            info = PurchaseInfo(
                source = PurchaseSource.MoreAppsSource
            )
        )
        // The screen result is returned only after a successful purchase
        view?.launch {
            interactor(request)
                .peekSuccessSuspending { fetchIxreRio() }
        }
    }

    /**
     * Called only from the success branch in onAppClicked, with a default Input.
     */
    private suspend fun fetchIxreRio() {
        ixreRioRepository(ReturnResultUseCase.Input())
    }
}
