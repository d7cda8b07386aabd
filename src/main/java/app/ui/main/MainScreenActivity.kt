/*
 * Drives a split-screen paywall as a presenter on top of SplitScreenPresenter. Each user action
 * (show, unlock, close, back, subscription) logs a SplitScreenEvent built from the current song
 * and completion target, then defers to the superclass. Handling a song type shows the song list
 * and split screen and starts a delayed auto-hide of the overlay. completePurchase picks the
 * subscription or song use case based on commonData.completionTarget, and on a failed result pops
 * back to the split screen.
 */
package app.ui.main

import analytics.event2.GameEvent
import analytics9.SelrovexSection
import analytics.events2.CompletionTarget
import analytics.events2.PaywallAction
import analytics.events2.SplitScreenEvent
import app.audio.PopToScreenUseCase
import app.billing6.UnlockTarget
import app.flow.pipeline.peekFailure
import app.gameflow.GameFinishedUseCase
import app.gameflow.StartGameInteractor
import app.navigation.PopToScreenEvent
import app.purchase.PurchaseRequest
import app.purchase.PurchaseResult
import app.songs2.SongData
import app.splitscreen.SplitScreenDependencies
import app.splitscreen.SplitScreenPresenter
import app.splitscreen.SplitScreenPresenter.DortaLiaType
import app.subscription.SubscriptionSource.SubSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import song.lock.LockedSongWithFeatureFlow
import java.util.concurrent.TimeUnit

class MainScreenActivity(
    lockedSong: LockedSongWithFeatureFlow,
    private val analytics2: PopToScreenUseCase,
    private val songUseCase: StartGameInteractor,
    private val subscriptionUseCase: GameFinishedUseCase,
    dependencies: SplitScreenDependencies
) : SplitScreenPresenter<SecondaryClickDispatcher>(lockedSong, dependencies), MainScreenPresenter {

    /**
     * Logs the SHOW paywall action once per instance, when it is constructed.
     */
    init {
        trackEvent(PaywallAction.SHOW)
    }

    override fun handleSongType(type: DortaLiaType) {
        super.handleSongType(type)
        // The hide countdown starts before the song list and split screen are shown.
        startAutoHideTimer()

        view?.showSongList()
        view?.showSplitScreen()
    }

    override fun onEventReceived(event: UnlockTarget.Item.SongItem) {
        view?.showPurchaseFinished()
    }

    /**
     * Each call first asks the view to cancel its hide timer, then launches a coroutine in the
     * view's scope that waits DELAY_MILLIS (12 000 ms) before hiding the overlay. view is read
     * again after the delay, so a view that became null meanwhile is skipped.
     */
    private fun startAutoHideTimer() {
        view?.cancelHideTimer()
        view?.launch {
            delay(DELAY_MILLIS)
            view?.hideOverlay()
        }
    }

    /**
     * Both branches share one SongData built from the category info and the game flow type. Only
     * failure is handled here, through finishScreen. A successful result is not returned or acted
     * on in this method.
     */
    override suspend fun completePurchase() {
        val songData = SongData(
            songCategory = songWithCategoryInfo,
            flowType = commonData.gameFlowType,
        )

        when (commonData.completionTarget) {
            CompletionTarget.Subscription -> {
                val result = subscriptionUseCase.execute(
                    params = GameFinishedUseCase.GameFinishedInput(
                        config = songData,
                        trigger = GameEvent.SPLIT,
                        selrovexSection = SelrovexSection.SPLIT
                    )
                )
                // peekFailure is given finishScreen as its callback, so a failed subscription run
                // pops the screen back to SPLIT.
                result.peekFailure { finishScreen() }
            }
            CompletionTarget.Song -> {
                val result = songUseCase.start(
                    intent = StartGameInteractor.Params.SettingsParams(
                        data = songData,
                        section = SelrovexSection.SPLIT
                    )
                )
                result.peekFailure { finishScreen() }
            }
        }
    }

    override fun onPurchaseUpdated(event: UnlockTarget.Item.SongItem) {
        view?.refreshPurchaseState()
    }

    /**
     * The UNLOCK action is logged before the superclass request runs, so it is recorded even if
     * that call throws.
     */
    override fun requestPurchase(subSource: SubSource) {
        trackEvent(PaywallAction.UNLOCK)
        super.requestPurchase(subSource)
    }

    override fun onClose() {
        trackEvent(PaywallAction.SONGS)
        super.onClose()
    }

    /**
     * The SUBSCRIPTION action is logged before waiting on the superclass purchase.
     */
    override suspend fun awaitPurchase(request: PurchaseRequest): PurchaseResult {
        trackEvent(PaywallAction.SUBSCRIPTION)
        return super.awaitPurchase(request)
    }

    /**
     * Instead of any superclass behaviour, finishing pops the navigation back to the SPLIT screen
     * through analytics2.
     */
    override fun finishScreen() {
        analytics2.popToScreen(PopToScreenEvent.SPLIT)
    }

    override fun onBackPressed() {
        trackEvent(PaywallAction.BACK_BUTTON)
        super.onBackPressed()
    }

    /**
     * Every event carries the same song, category name and completion target; only paywallAction
     * varies between calls.
     */
    private fun trackEvent(action: PaywallAction) = handleSongEvent(
        SplitScreenEvent(
            song = song,
            category = songWithCategoryInfo.categoryInfo.categoryName,
            completionTarget = commonData.completionTarget,
            paywallAction = action
        )
    )

    private companion object {

        // 12 seconds converts to 12 000 ms.
        val DELAY_MILLIS = TimeUnit.SECONDS.toMillis(12L)
    }
}
