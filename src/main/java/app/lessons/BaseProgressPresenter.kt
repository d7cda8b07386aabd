/*
 * Runs a game-fail screen with a countdown, and reports the user's choice back as an integer
 * result code. Attaching a view starts the countdown coroutine, which calls the subclass's
 * updateProgress at each step using the subclass's durations. Button handlers log a GameFailEvent
 * first. They then send a result or pass a GameLives reward to the rewarded video delegate, whose
 * callbacks this class implements. Subclasses change dismiss and no-thanks by overriding the two
 * open hooks, which send result 3 here.
 */
package app.lessons

import analytics.event.AdvtPlacement
import analytics.events6.GameFailEvent.GameFailAction
import analytics.events6.GameFailEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.flow.pipeline.isSuccessTrue
import app.gameflow2.GameFailScreenResult
import app.library.HapticFeedbackUseCase
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.notifications.HapticStrength
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import app.rewardedvideo2.RewardedVideoPresenterDelegate
import app.screen.data.GameFailScreenData
import app.song.GameAction
import app.song.GameAction.GameLives
import app.ui.rewardedvideo.BaseRewardedPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import usecase.invoke

abstract class BaseProgressPresenter<ViewT : LessonView>(
    private val gameParams: GameFailScreenData,
    private val userState: HasPremium,
    private val eventRouter: ReturnResultAction,
    private val analytics: HapticFeedbackUseCase,
    private val eventBus: SendAnalyticsUseCase,
    advtPlacement: AdvtPlacement,
    deps: RewardedVideoDependencies
) : BaseRewardedPresenter<ViewT, GameAction>(deps, advtPlacement, false, BaseProgressPresenter::class),
    LessonPresenter<ViewT>,
    RewardedVideoPresenterDelegate.Callbacks<GameAction> {

    /**
     * Length of the whole countdown; it is divided by getStepDuration to get the number of steps.
     */
    protected abstract fun getTotalDuration(): Long

    /**
     * Wait between updates; it must not be zero, because it is used as an integer divisor.
     */
    protected abstract fun getStepDuration(): Long

    /**
     * Receives the remaining step index, counting from total down to 0, along with the step count.
     */
    protected abstract fun updateProgress(index: Int, total: Int)

    // Set once the countdown shows its first step
    private var progressStarted = false

    protected fun isProgressStarted(): Boolean = progressStarted

    private fun currentView(): LessonView? {
        return view as? LessonView
    }

    /**
     * When attached, this fires heavy haptic feedback and runs the countdown, and showLoading2 is
     * called only after the countdown loop ends. Otherwise showLoading2 is called at once on the
     * new view.
     */
    override fun attachView(newView: ViewT) {
        super.attachView(newView)
        if (isAttached()) {
            analytics.invoke(HapticStrength.HEAVY)
            launch { animateProgress()
                currentView()?.showLoading2()
            }
        } else {
            newView.showLoading2()
        }
    }

    // Counts down from total to 0, waiting one step between updates
    private suspend fun animateProgress() {
        // Example: 3000 ms in 16 ms steps gives 187 by integer division, so indexes 187 down to 0
        // make 188 updates and 187 delays. A step longer than the total gives 0 and a single
        // update (0, 0).
        val total = (getTotalDuration() / getStepDuration()).toInt()
        progressStarted = true

        for (index in total downTo 0) {
            // Once the scope is no longer active, the remaining indexes are skipped with no update
            // and no delay.
            if (!isActive) continue
            updateProgress(index, total)
            // There is no wait after the final update at 0.
            if (index != 0) delay(getStepDuration())
        }
    }

    override fun displayReward(event: GameAction) {
        currentView()?.showLessons()
    }

    override suspend fun onRewardEarned(event: GameAction) {
        sendResult(1)
    }

    override fun hideReward(event: GameAction) {
        currentView()?.hideLoading3()
    }

    /**
     * Premium users get result 1 at once. Others get the rewarded video, and its onRewardEarned
     * callback sends the same result 1.
     */
    override fun onContinueClicked() = trackEvent(GameFailAction.CONTINUE_BUTTON_CLICK).also {
        analytics.invoke(HapticStrength.HEAVY)

        if (hasPurchase()) sendResult(1)
        else rewardedVideoDelegate.setContentReward(GameLives(gameParams.songId), null)
    }

    override fun onNoThanksClicked() = trackEvent(GameFailAction.NO_THANKS_BUTTON_CLICK).also {
        onNoThanksRequested()
    }

    override fun onBackPressed() {
        trackEvent(GameFailAction.BACK_BUTTON_CLICK)
        onDismissRequested()
    }

    override fun onViewAttached() {
        trackEvent(GameFailAction.SHOW)
    }

    protected open fun onDismissRequested() {
        sendResult(3)
    }

    protected open fun onNoThanksRequested() {
        sendResult(3)
    }

    private fun trackEvent(action: GameFailAction) {
        val event = GameFailEvent(
            songId = gameParams.songId,
            songName = gameParams.songName,
            categoryName = gameParams.categoryName,
            source = gameParams.screenSource,
            action = action
        )

        eventBus.invoke(event)
    }

    /**
     * Wraps the code in GameFailScreenResult and returns it through the navigation return-result
     * action.
     */
    protected fun sendResult(resultType: Int) {
        val result = GameFailScreenResult(resultType)
        eventRouter.invoke(ReturnResultUseCase.Input(result))
    }

    protected fun hasPurchase(): Boolean = userState.execute().isSuccessTrue()
}
