/*
 * Adapts the countdown presenter to the timer-based game-fail popup. A 3-second countdown in 16 ms
 * steps drives the view's timer progress as a fraction falling from 1 to 0. On attach it also
 * starts the billing use case for the GAME_FAIL_NEW request. Both dismiss and no-thanks run a
 * failure path that ends with result 2, so the base class's result 3 is never sent from here.
 */
package app.lessons

import ads.usecase.AdvtLoadUseCase
import ads.usecase.PromoInterstitialUseCase
import choice.AdsTimerPresenter
import choice.AdsTimerView
import analytics.event.AdvtRequest
import app.analytics.usecase.SendAnalyticsUseCase
import app.game.screens.PopupType
import app.game.screens.ScreenType
import app.library.HapticFeedbackUseCase
import app.navigation.ReturnResultAction
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import app.screen.data.GameFailScreenData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import usecase.invoke

class GameFailPresenter(
        params: GameFailScreenData,
        userState: HasPremium,
        eventRouter: ReturnResultAction,
        analytics: HapticFeedbackUseCase,
        eventBus: SendAnalyticsUseCase,
        deps: RewardedVideoDependencies,
        private val billing: AdvtLoadUseCase,
        private val subscriptionUseCase: PromoInterstitialUseCase,

) : BaseProgressPresenter<AdsTimerView>(
        gameParams = params,
        userState = userState,
        eventRouter = eventRouter,
        analytics = analytics,
        eventBus = eventBus,
        deps = deps,
        advtPlacement = PopupType.GAME_FAIL_NEW
),
        AdsTimerPresenter {

    /**
     * Private data
     */
    private val gameFailType: AdvtRequest = ScreenType.GAME_FAIL_NEW
    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(3)
    /**
     * Used as the step duration in milliseconds, the same unit as the millisecond total.
     */
    private val stepCount: Long = 16L

    /*
    * Private
    * */
    private fun getSafeView() = view as? AdsTimerView

    /**
     * Runs in a coroutine launched on the view; nothing runs when no AdsTimerView is attached.
     */
    private fun purchaseGame() {
        getSafeView()?.launch {
            billing.invoke(gameFailType)
        }
    }

    /**
     * Non-premium users get both loaders hidden and the promo interstitial use case before the
     * result. Result 2 is sent either way.
     */
    private fun proceedWithFailure() {
        getSafeView()?.launch {
            if (!hasPurchase()) {
                getSafeView()?.hideLoading()
                getSafeView()?.hideLoading3()
                subscriptionUseCase.invoke(gameFailType)
            }

            sendResult(2)
        }
    }

    /*
    * Overrides
    * */
    override fun getStepDuration(): Long = stepCount

    override fun getTotalDuration(): Long = timeoutMillis

    override fun onDismissRequested() = proceedWithFailure()

    override fun onNoThanksRequested() = proceedWithFailure()

    /**
     * The timer button continues like the continue button.
     */
    override fun onTimerButtonClicked() = onContinueClicked()

    override fun updateProgress(index: Int, total: Int) {
        // With a total of 187, index 187 gives 1.0 and index 0 gives 0.0.
        getSafeView()?.setTimerProgress(index.toFloat() / total)
    }

    /**
     * Super starts the countdown first; the unattached branch resets the timer to 0.
     */
    override fun attachView(newView: AdsTimerView) {
        super.attachView(newView)
        if (isAttached()) purchaseGame()
        else newView.setTimerProgress(0F)
    }

    private companion object
}
