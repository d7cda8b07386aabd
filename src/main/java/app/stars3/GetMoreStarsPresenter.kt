/*
 * Drives the get-more-stars popup: when the view attaches it reads the star count from
 * FiveStarsUseCase and shows it. The user then either watches a rewarded video, which adds that
 * many stars, or opens the subscription screen. Every way out goes through requestStars, which
 * returns GameFailScreenParams built from the screen data with a status code: 1 after a purchase,
 * 2 after a reward, 3 after cancel or failure. Each user action and the popup's first showing are
 * also sent to analytics as StarsPopupEvent actions.
 */
package app.stars3

import app.rewardedvideo2.RewardedVideoDependencies
import app.analytics.usecase.SendAnalyticsUseCase
import analytics.events4.AnalyticsEvent
import stars.popup.StarsPopupEvent
import app.song.GameAction
import app.gameflow2.GameFailScreenParams
import app.gameflow2.SubscriptionScreenResult
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.game.screens.PopupType
import instrument.PromoTrigger
import unlock.ResultBase
import usecase.invoke
import app.ui.rewardedvideo.BaseRewardedPresenter
import app.navigation2.Screen
import app.screen.data.SubscriptionScreenData
import app.screen.data.WrapperScreenData
import app.feed.FiveStarsUseCase
import app.feed.IncreaseStarsHolderUseCase

class GetMoreStarsPresenter(
        private val profileRepository: WrapperScreenData,
        dependencies: RewardedVideoDependencies,
        private val purchaseSource: FiveStarsUseCase,
        private val rewardUseCase: ReturnResultAction,
        private val rewardHandler: IncreaseStarsHolderUseCase,
        private val navigator: OpenScreenRequestAction,
        private val analytics: SendAnalyticsUseCase
) : BaseRewardedPresenter<ChildView, GameAction.MoreStars>(
        dependencies,
        PopupType.GET_MORE_STARS,
        autoClose = true,
        rewardedDelegateCallbacksClass = GetMoreStarsPresenter::class), RootView {

    /**
     * Stays 0 until attachView gets a successful count, so a video click before that, or after a
     * failure, sets a MoreStars reward of 0.
     */
    private var starsCount = 0

    init {
        // Runs once per presenter instance, so SHOW is logged when the presenter is created, not
        // on each attachView.
        logScreenEvent(StarsPopupEvent.Action.SHOW)
    }

    /**
     * Adds the action's starsCount through rewardHandler, then closes the popup with status 2.
     */
    override suspend fun onRewardEarned(game: GameAction.MoreStars) {
        rewardHandler.increaseStars(game.starsCount)
        requestStars(2)
    }

    override fun onBackPressed() {
        logScreenEvent(StarsPopupEvent.Action.CANCEL)
        requestStars(3)
    }

    override fun onVideoClicked() {
        logScreenEvent(StarsPopupEvent.Action.GET_FREE_STARS_CLICK)
        rewardedVideoDelegate.setContentReward(GameAction.MoreStars(starsCount))
    }

    override fun onUnlimitedAccessClicked() {
        // Cancels any pending rewarded video before the subscription screen opens, so a video
        // can't pop over it.
        rewardedVideoDelegate.cancelShow()
        logScreenEvent(StarsPopupEvent.Action.GET_UNLIMITED_ACCESS_CLICK)
        val subscriptionScreenData = SubscriptionScreenData(PromoTrigger.StarsPopupTrigger)
        val subscriptionScreen = Screen(AnalyticsEvent.Subscription, subscriptionScreenData)
        navigator(OpenScreenRequest.ScreenRequestInput(subscriptionScreen))
    }

    override fun attachView(view: ChildView) {
        super.attachView(view)
        // Called with Unit. A success both stores the count for later video rewards and shows it;
        // a failure closes the popup.
        val starsCountResult = purchaseSource(Unit)
        starsCountResult.peekSuccess {
            setStarsCount(it)
            view.showCount(it)
        }
        starsCountResult.peekFailure { onInternalFailure() }
    }

    override fun showItem(result: ResultBase, screenRequestId: Int) {
        when(result) {
            is SubscriptionScreenResult -> {
                // A result that reports no purchase is ignored, so the popup stays open. Any other
                // result type goes to the base handling.
                if(result.hasBeenPurchased) requestStars(1)
            }
            else -> super.showItem(result, screenRequestId)
        }
    }

    // RootView's other names for the popup's clicks: the barrier closes it as back does, and
    // hideProgress and showRetry are the subscription and the free-stars video.
    override fun onCloseClicked() = onBackPressed()

    override fun hideProgress() = onUnlimitedAccessClicked()

    override fun showRetry() = onVideoClicked()

    private fun onInternalFailure() {
        logScreenEvent(StarsPopupEvent.Action.INTERNAL_FAILURE)
        requestStars(3)
    }

    private fun setStarsCount(starsCount: Int) {
        this.starsCount = starsCount
    }

    private fun logScreenEvent(action: StarsPopupEvent.Action) {
        analytics(StarsPopupEvent(action))
    }

    /**
     * The status codes used here are 1 for purchased, 2 for reward earned and 3 for cancel, back
     * or internal failure.
     */
    private fun requestStars(status: Int) {
        val screenParams = GameFailScreenParams(profileRepository.data, status)
        rewardUseCase(ReturnResultUseCase.Input(screenParams))
    }

    /**
     * Does the same as back: logs CANCEL and returns status 3.
     */
    override fun showProgress() {
        logScreenEvent(StarsPopupEvent.Action.CANCEL)
        requestStars(3)
    }

    /**
     * Both reward hooks only update the view when one is attached; with no view they do nothing.
     */
    override fun hideReward(gameData: GameAction.MoreStars) {
        view?.refresh()
    }

    override fun displayReward(gameData: GameAction.MoreStars) {
        view?.showDetails()
    }

}
