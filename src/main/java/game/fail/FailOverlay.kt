/*
 * Presenter for the game-fail popup. It gives BaseProgressPresenter a three-second total duration
 * with one-second steps and shows each progress value as timer text on the attached
 * SpinnerChoiceView. On attach, it sets continue-button drawables for users without a purchase,
 * and it shows 0 on the timer if progress has not started.
 */
package game.fail

import app.analytics.usecase.SendAnalyticsUseCase
import app.game.screens.PopupType
import app.lessons.BaseProgressPresenter
import app.library.HapticFeedbackUseCase
import app.navigation.ReturnResultAction
import app.providers.HasPremium
import app.rewardedvideo2.RewardedVideoDependencies
import app.screen.data.GameFailScreenData
import choice.ChoicePresenter
import choice.SpinnerChoiceView
import java.util.concurrent.TimeUnit

class FailOverlay(
  screenData: GameFailScreenData,
  hasPremium: HasPremium,
  returnResult: ReturnResultAction,
  haptic: HapticFeedbackUseCase,
  analytics: SendAnalyticsUseCase,
  rewardedVideo: RewardedVideoDependencies
) : BaseProgressPresenter<SpinnerChoiceView>(
  gameParams = screenData,
  userState = hasPremium,
  eventRouter = returnResult,
  analytics = haptic,
  eventBus = analytics,
  advtPlacement = PopupType.GAME_FAIL,
  deps = rewardedVideo
), ChoicePresenter {

  private val timeoutMillis = TimeUnit.SECONDS.toMillis(3)
  private val stepDelayMillis = TimeUnit.SECONDS.toMillis(1)

  override fun getStepDuration(): Long = stepDelayMillis
  /**
   * Only progress reaches the view, and max is ignored. Nothing happens while no view is attached.
   */
  override fun updateProgress(progress: Int, max: Int) {
    (view as SpinnerChoiceView?)?.setTimerText(progress)
  }

  override fun attachView(view: SpinnerChoiceView) {
    // It must be attached before progress updates can reach it.
    super.attachView(view)

    if (!hasPurchase()) {
      view.setContinueButtonDrawables()
    }

    // This is skipped once progress has started, so re-attaching during the countdown does not
    // reset the shown value to 0.
    if (!isProgressStarted()) {
      view.setTimerText(0)
    }
  }

  override fun getTotalDuration(): Long = timeoutMillis
}
