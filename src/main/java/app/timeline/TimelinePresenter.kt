/*
 * Presents a time-limited offer screen. On attach it runs practiceStore, shows a 50 discount,
 * zeroes the clock and counts the remaining offer time down once per second. The same purchase
 * type and PurchaseInfo are used for the tracking event sent in onViewAttached and for the
 * purchase request in onPurchaseClicked. Close, back and a successful purchase all leave the
 * screen the same way, by returning an ExitResult. detachView resets the resolver and, for some
 * purchase sources, starts the handler batch before the base class detaches.
 */
package app.timeline

import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseResolver
import app.billing4.PurchaseType
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.gameflow2.ExitResult
import app.mvp2.BasePresenter2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.util.time.TimeConstants
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import handlers.HandlerBatch
import instrument.PromoTrigger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import offer.lightning.OfferTimeLeftUseCase
import usecase.invoke

class TimelinePresenter(
    private val settingsRepository: PurchaseResolver,
    private val trophyTracker: OfferTimeLeftUseCase,
    private val timelineRepository: PurchaseEventTracker,
    private val practiceStore: ResolveAction,
    private val practiceTimer: ResetResolverAction,
    source: PurchaseSource,
    private val songRepository: HandlerBatch,
    private val practiceFlow: ReturnResultAction
) : BasePresenter2<LightningOfferView>(), LightningOfferPresenter {

    /**
     * Fixed for the presenter's lifetime; every purchase event and purchase request uses this
     * type.
     */
    private val timelineState = PurchaseType.RestorePurchases
    private val timer = PurchaseInfo(source)

    /*
    * Implement ClickDispatcher
    * */
    private fun navigateToResult() {
        // Close, back and a successful purchase all return this same result, so the caller cannot
        // tell them apart.
        val result = ExitResult()
        practiceFlow(ReturnResultUseCase.Input(result))
    }

    override fun onCloseClicked() {
        navigateToResult()
    }

    override fun onViewAttached() {
        launch {
            timelineRepository.sendEvent(
                PurchaseEventTracker.PurchaseEvent(
                    purchaseType = timelineState,
                    purchaseInfo = timer
                )
            )
        }
    }

    override fun onPurchaseClicked() {
        val params = PurchaseResolver.PurchaseParams(timelineState, timer)

        // Started only when a view is attached; a failed purchase leaves the screen open.
        view?.launch {
            settingsRepository.execute(params).peekSuccess {
                navigateToResult()
            }
        }
    }

    override fun onBackPressed() {
        navigateToResult()
    }

    override fun attachView(view: LightningOfferView) {
        super.attachView(view)

        practiceStore.execute()
        view.setDiscount(50)
        // Hours stay at 0 because the countdown below sets only minutes and seconds.
        this.view?.setHours(0)
        this.view?.setMinutes(0)
        this.view?.setSeconds(0)

        launch {
            trophyTracker.execute().peekSuccessSuspending { timeLeft ->
                // Count down once per second, showing minutes and seconds left
                for (second in timeLeft downTo 0) {
                    // With 3725 seconds left this shows 62 minutes and 5 seconds; minutes are not
                    // capped at 59. The loop includes 0, so it runs timeLeft + 1 times.
                    this@TimelinePresenter.view?.setMinutes((second / TimeConstants.getMinuteInSeconds()).toInt())
                    this@TimelinePresenter.view?.setSeconds((second % TimeConstants.getMinuteInSeconds()).toInt())

                    delay(TimeConstants.getSecondInMillis())
                }
            }
        }
    }

    override fun detachView() {
        // Runs before super.detachView, while the presenter still has its state.
        practiceTimer.execute()

        val purchaseSource = timer.source
        // Only a CustomSource that is not a PromoTrigger starts the handler batch.
        if (purchaseSource is PurchaseSource.CustomSource && purchaseSource !is PromoTrigger) {
            songRepository.inScope(androidx.media.a_2.e()).start()
        }

        super.detachView()
    }

    private companion object
}
