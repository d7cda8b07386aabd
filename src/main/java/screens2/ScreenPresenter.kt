/*
 * Drives a buy popup for the content held in the screen data. When a view attaches, the interactor
 * runs on that content and either fills the view with price, currency, name and the returned title
 * or ends the screen with a failure. Continue runs a content flow scoped to the presenter, while
 * preview and back cancel. Each ending is posted through the return-result action using markers
 * the subclass supplies, and failure and cancel are logged as popup events first.
 */
package screens2

import app.analytics.usecase.SendAnalyticsUseCase
import app.billing6.ProductInfo
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import usecase.invoke
import app.screen.data2.ScreenData
import app.song.price.ContentUseCase
import app.preferences2.Executable
import events.markers.ChoiceMarker
import events.markers.EventMarker
import popup.analytics.PopupEvent

abstract class ScreenPresenter<
        ViewT : PreviewView,
        ContentT : ProductInfo,
        ScreenDataT : ScreenData<ContentT>>(
        private val screenData: ScreenDataT,
        private val interactor: Executable<ContentT, Int>,
        private val flowFactory: ContentUseCase<ContentT>,
        private val eventBus: ReturnResultAction,
        private val analytics: SendAnalyticsUseCase
) : BasePresenter2<ViewT>(),
        OnboardingPresenter<ViewT> {

    /**
     * Runs at construction, so SHOW is logged once per presenter even if no view ever attaches.
     */
    init {
        analytics.execute(
                PopupEvent(
                        content = content,
                        action = PopupEvent.PopupAction.SHOW
                )
        )
    }

    protected abstract fun createSuccessResult(): EventMarker

    protected abstract fun createFailureResult(): ChoiceMarker

    protected val content: ContentT
        get() = screenData.content

    protected fun getScreenData(): ScreenDataT {
        return screenData
    }

    override fun onContinueClick() {
        analytics.execute(
                PopupEvent(
                        content = content,
                        action = PopupEvent.PopupAction.CONFIRM_BUTTON_CLICK
                )
        )

        // On success the success marker is posted; on failure INTERNAL_FAILURE is logged and the
        // failure marker is posted.
        val flow = flowFactory.inScope(this)
        with(flow) {
            input(content)
            onSuccess { sendSuccess() }
            onFailure { sendFailure() }
            launch()
        }
    }

    override fun onPreviewClick() {
        sendCancel()
    }

    override fun onBackPressed() {
        sendCancel()
    }

    override fun attachView(view: ViewT) {
        super.attachView(view)
        // A failed interactor call ends the screen right after attaching, and the Int from a
        // successful call becomes the title passed to showBuyDescription.
        val result = interactor.execute(content)
        result.peekSuccess(this::setupView)
        result.peekFailure { sendFailure() }
    }

    private fun sendSuccess() {
        val result = createSuccessResult()
        eventBus(ReturnResultUseCase.Input(result))
    }

    private fun sendFailure() {
        analytics.execute(
                PopupEvent(
                        content = content,
                        action = PopupEvent.PopupAction.INTERNAL_FAILURE
                )
        )
        val result = createFailureResult()
        eventBus(ReturnResultUseCase.Input(result))
    }

    private fun sendCancel() {
        analytics.execute(
                PopupEvent(
                        content = content,
                        action = PopupEvent.PopupAction.CANCEL
                )
        )
        // Cancel reuses the failure marker, so only the analytics action tells it apart from an
        // internal failure.
        val result = createFailureResult()
        eventBus(ReturnResultUseCase.Input(result))
    }

    private fun setupView(title: Int) {
        // Null price, currency or name show as empty strings.
        view?.showPreview(content.price.orEmpty(), content.currency.orEmpty())
        view?.showBuyDescription(title, content.name.orEmpty())
    }
}
