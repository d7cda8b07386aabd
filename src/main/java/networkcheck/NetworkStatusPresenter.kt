package networkcheck

import ads.reasons.ConnectionEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.consent3.NetworkInfoResolver
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.screen.data3.CommonNoConnectionScreenData
import q.CacheType
import unlock.UnlockResult

class NetworkStatusPresenter(
    screenData: CommonNoConnectionScreenData,
    private val analytics: ReturnResultAction,
    private val networkInfoResolver: NetworkInfoResolver,
    private val tracker: SendAnalyticsUseCase
) : BasePresenter2<ScreenView>(), ScreenPresenter {
    /**
     * The failure type becomes a numeric code that is sent with both the show and close events.
     * Because the when is exhaustive, a new CacheType will not compile until it is mapped here.
     */
    private val stringId: Int = when(screenData.networkFailureType){
        CacheType.NONE -> 1
        CacheType.SALE_ONLY -> 2
        CacheType.ALL -> 3
    }

    override fun onPrimaryAction() {
        trackAndReport()
    }

    override fun onBackPressed() {
        trackAndReport()
    }

    override fun onViewAttached() {
        tracker.execute(ConnectionEvent.BadConnectionPopupShowEvent(stringId))
    }

    override fun onBind(view: ScreenView) {
        super.onBind(view)
        // If the connection is already back before the view attaches, the screen closes at once
        // and reports this as a normal close.
        if (!isAttached && networkInfoResolver.isConnected()) trackAndReport()
    }

    /**
     * The primary action, back press and restored connection all end here. The close is logged
     * first, then an UnlockResult is returned to the caller.
     */
    private fun trackAndReport() {
        val event = ConnectionEvent.ConnectionCloseEvent(stringId)
        tracker.execute(event)
        analytics.invoke(ReturnResultUseCase.ReturnResultInput(UnlockResult()))
    }
}
