package networkcheck

import ads.reasons.ConnectionEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.consent3.NetworkInfoResolver
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import usecase.invoke
import app.screen.data3.CommonNoConnectionScreenData
import unlock.ResultBase

class NetworkStatusPresenter(
    screenData: CommonNoConnectionScreenData,
    private val analytics: ReturnResultAction,
    private val networkInfoResolver: NetworkInfoResolver,
    private val tracker: SendAnalyticsUseCase
) : BasePresenter2<ScreenView>(), ScreenPresenter {
    /**
     * The reason code is sent with both the show and close events.
     */
    private val stringId: Int = screenData.screenShowReason

    override fun onActionButtonClick() {
        trackAndReport()
    }

    override fun onBackPressed() {
        trackAndReport()
    }

    override fun onViewAttached() {
        tracker.execute(ConnectionEvent.BadConnectionPopupShowEvent(stringId))
    }

    override fun attachView(view: ScreenView) {
        super.attachView(view)
        // If the connection is already back before the view attaches, the screen closes at once
        // and reports this as a normal close.
        if (!isAttached() && networkInfoResolver.isConnected) trackAndReport()
    }

    /**
     * The primary action, back press and restored connection all end here. The close is logged
     * first, then an empty result is returned to the caller.
     */
    private fun trackAndReport() {
        val event = ConnectionEvent.ConnectionCloseEvent(stringId)
        tracker.execute(event)
        analytics.invoke(ReturnResultUseCase.Input(ResultBase.Empty()))
    }
}
