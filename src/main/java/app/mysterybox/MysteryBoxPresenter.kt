/*
 * Runs a mystery box popup. On attach it hides the video option for subscribers, loads a reward
 * and either plays the gift animation or shows the reward with a no-thanks button. Claiming opens
 * the gift at once when subscription() succeeds; otherwise the item goes to rewardedVideoDelegate,
 * whose earned callback reaches onRewardEarned and so openGift. Every exit goes through
 * closeScreen, which returns a PauseResult through router.
 */
package app.mysterybox

import app.analytics.events.MysteryBoxClosedEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.either.Either
import app.feed.IncreaseStarsHolderUseCase
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.game.screens.PopupType
import app.gameflow2.PauseResult
import app.library.HapticFeedbackUseCase
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.notifications.HapticStrength
import progressid.Reward
import app.providers.HasPremium
import app.purchase.RandomLevelsToPlayUseCase
import app.rewardedvideo2.RewardedVideoDependencies
import app.screen.data.MysteryBoxScreenData
import app.song.GameAction
import app.ui.rewardedvideo.BaseRewardedPresenter
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.usecase.SkuListUseCase
import usecase.invoke

class MysteryBoxPresenter(
        private val prizeConfig: MysteryBoxScreenData,
        private val giftRepository: RandomLevelsToPlayUseCase,
        private val coinsWallet: IncreaseStarsHolderUseCase,
        private val router: ReturnResultAction,
        private val loadingStatus: HapticFeedbackUseCase,
        resolveAction: ResolveAction,
        private val disposables: ResetResolverAction,
        private val analytics: SendAnalyticsUseCase,
        private val subscription: HasPremium,
        private val compositeJob: SkuListUseCase,
        rewardedVideoDependencies: RewardedVideoDependencies
) : BaseRewardedPresenter<RewardView, GameAction.MysteryBox>(rewardedVideoDependencies, PopupType.MYSTERY_BOX, false, MysteryBoxPresenter::class),
        MysteryBoxView {

    /**
     * Set only by openGift and never reset here; once true it stops attachView from revealing the
     * gift and makes back presses skip the analytics event.
     */
    private var opening = false
    private var openJob: Job? = null
    /**
     * Cached after the first successful load, so a later attach reuses the same reward instead of
     * picking another.
     */
    private var pendingGift: Reward<*>? = null

    init {
        // resolveAction is called once, at construction, and is not kept as a field.
        resolveAction()
    }

    override suspend fun onRewardEarned(item: GameAction.MysteryBox) {

        openGift(item)
    }

    override fun onViewAttached() {
        compositeJob()
    }

    override fun attachView(view: RewardView) {
        super.attachView(view)

        // The video option is shown unless the premium check returns a successful true.
        this.view?.setVideoVisible(!subscription().isSuccessTrue())

        launch {
            val gift = loadGift()

            gift.peekSuccess { giftData  ->
                pendingGift = giftData

                // Skipped once opening has begun, so a reattach during opening does not restart
                // the reveal.
                if (!opening) {
                    when (giftData) {
                        is Reward.CountedReward -> {

                            view.setStarCount(giftData.award.starsCount)
                        }
                    }

                    if (isAttached()) {
                        hapticHeavy()
                        view.playGiftAnimation()
                    }
                    else {
                        view.showRewardContent()

                        view.showNoThanksButton()
                    }
                }
            }

            // A failed load closes the screen and sends the analytics event.
            gift.peekFailure { closeScreen(true) }
        }

    }

    override fun onBackPressed() {

        // Closing before any opening sends the closed event, while closing after opening has
        // started does not.
        closeScreen(!opening)
    }

    override fun onClaimClick() {

        hapticHeavy()

        // Does nothing if no reward has loaded yet.
        pendingGift?.let {
            val item = GameAction.MysteryBox(it)
            if (subscription().isSuccessTrue()) {
                launch {
                    openGift(item)
                }
            } else {
                rewardedVideoDelegate.setContentReward(item, null)
            }
        }
    }

    private fun hapticHeavy() = loadingStatus(HapticStrength.HEAVY)

    override fun onClaimButtonShown() {
        // Cancels any earlier pending reveal so that only one delayed showNoThanksButton is
        // queued; openGift also cancels it so the button cannot reappear after opening.
        openJob?.cancel(null)
        openJob = launch {
            delay(REVEAL_DELAY_MS)
            view?.showNoThanksButton()
        }
    }

    // A gift that was already loaded is reused instead of picking a new one.
    private suspend fun loadGift(): Either<Failure, Reward<*>> =
            pendingGift?.let { Either.Right(it) } ?: giftRepository.pickRandomLevel()

    override fun onStarsCountAnimationEnd() {
        launch {
            // Waits 1300 ms after the count animation, then closes without sending analytics.
            delay(AUTO_CLOSE_DELAY_MS)
            closeScreen(false)
        }
    }

    override fun hideReward(item: GameAction.MysteryBox) {
        view?.hideSpinnerButton()
    }

    override fun displayReward(item: GameAction.MysteryBox) {
        view?.showSpinnerButton()
    }

    override fun onNoThanksClick() {

        closeScreen(true)
    }

    private suspend fun openGift(item: GameAction.MysteryBox) {
        opening = true
        openJob?.cancel()

        view?.hideNoThanksButton()
        view?.hideRewardControls()

        when (val gift = item.giftData) {
            is Reward.CountedReward -> {
                // The shown range goes from a single award up to the award times its count.
                val minDiamonds = gift.award.starsCount
                // The wallet receives only the difference: with starsCount 5 and count 3 the range
                // is 5..15 and increaseStars gets 10.
                val maxDiamonds = minDiamonds * gift.count
                view?.animateStarsCount(minDiamonds..maxDiamonds)
                coinsWallet.increaseStars(maxDiamonds - minDiamonds)
            }
        }
    }

    private fun closeScreen(sendAnalytics: Boolean) {
        // disposables() runs on every close, before the optional event and the router call.
        disposables()
        if (sendAnalytics) {
            analytics(MysteryBoxClosedEvent())
        }
        // A new PauseResult is wrapped in ReturnResultUseCase.Input and handed to router.
        PauseResult().let(ReturnResultUseCase::Input).let(router::invoke)
    }

    private companion object {
        /**
         * REVEAL_DELAY_MS delays the no-thanks button after the claim button appears, and
         * AUTO_CLOSE_DELAY_MS delays the close after the stars animation; both are in
         * milliseconds.
         */
        const val REVEAL_DELAY_MS = 3000L
        const val AUTO_CLOSE_DELAY_MS = 1300L
    }

}
