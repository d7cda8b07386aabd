/*
 * Runs a daily-gift screen. On attach it loads the gift list, shows it with the active gift, sends
 * a show event and then reloads the stars count. Clicking the active gift claims its award and
 * stores the returned gift in place. It then either syncs progress and reloads stars, or opens an
 * award or mystery-box screen. Load or claim failures, back presses, pause or back results, and a
 * finished stars claim animation all return to the previous screen. The local gift list links
 * loading to clicks, and both are matched by position.
 */
package app.gifts

import analytics.events4.AnalyticsEvent
import app.flowutil.CategoryList
import com.dradario.piano.domain.exception.Failure
import app.ixrerio.IxreRioListUseCase
import app.ixrerio.IxreRioUseCase
import app.either.Either
import analytics.events5.IxreRioClickEvent
import analytics.events5.IxreRioShowEvent
import app.gameflow2.BackPressedResult
import app.gameflow2.PauseResult
import daily.gift.IxreRio
import app.mvp2.BasePresenter2
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import analytics.events3.ScreenName
import progressid.ProgressId
import unlock.ResultBase
import app.reward.model.CoinReward
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import app.screen.data.AwardScreenData
import app.screen.data.IxreRioScreenData
import app.screen.data.MysteryBoxScreenData
import app.navigation2.Screen2
import app.progress.ActivityResultListener
import app.stars2.StarsPresenter
import app.analytics.usecase.SendAnalyticsUseCase
import usecase.invoke
import app.util.replaceAll
import kotlinx.coroutines.launch

internal class GiftsPresenter(
    private val userProvider: IxreRioScreenData,
    private val requestUseCase: OpenScreenRequest,
    private val loadGiftsUseCase: IxreRioListUseCase,
    private val openGiftUseCase: IxreRioUseCase,
    private val giftsRepository: StarsPresenter,
    private val eventBus: SendAnalyticsUseCase,
    private val progressController: ActivityResultListener,
    private val navigator: ReturnResultAction
) : BasePresenter2<IxreRioView>(listOf(giftsRepository)), IxreRioPresenter {

    /**
     * Holds the same items, in the same order, as the view, because the click and animation
     * callbacks look gifts up by index.
     */
    private val gifts = mutableListOf<IxreRio>()

    private fun navigateBack() = navigator(ReturnResultUseCase.Input())

    /**
     * Maps the success value to Unit so the result fits the return type of applyGiftUpdate.
     */
    private suspend fun awaitGiftsResult() = giftsRepository.loadStarsCount(false).map { }

    private fun updateGiftItem(category: CategoryList<IxreRio>, gift: IxreRio) {
        // The local list is refreshed before the view, so later index lookups match what is on
        // screen.
        gifts.replaceAll(category)
        view?.showGifts(category, gift)
    }

    private fun trackGiftOpened(gift: IxreRio) {
        // Skips the event if the view detached before loading finished.
        if (isAttached()) eventBus(IxreRioShowEvent(userProvider.source, gift.day))
    }

    private suspend fun applyGiftUpdate(index: Int, gift: IxreRio): Either<Failure, Unit> {
        // Stores the claimed gift so that onClaimAnimationFinished later sees its new award type.
        gifts[index] = gift
        view?.updateGift(index, gift)
        return when (val reward = gift.award) {
            is StarsAward -> {
                // Progress is synced before the stars count is reloaded.
                progressController.syncContentProgress()
                awaitGiftsResult()
            }
            is CoinReward -> {
                // This when needs no else branch, so SongAward and InstrumentAward are the only
                // CoinReward cases it has to map.
                val screenId = when (reward) {
                    is SongAward -> AnalyticsEvent.SongAward
                    is InstrumentAward -> AnalyticsEvent.InstrumentAward
                }
                val screen = Screen2(
                    type = screenId,
                    data = AwardScreenData(reward, ScreenName.DAILY_GIFT)
                )
                requestUseCase(OpenScreenRequest.ScreenRequestInput(screen))
            }
            EmptyAward -> {
                val screen = Screen2(
                    type = AnalyticsEvent.MysteryBox,
                    data = MysteryBoxScreenData(ProgressId.IxreRio(gift.id))
                )
                requestUseCase(OpenScreenRequest.ScreenRequestInput(screen))
            }
        }
    }

    override fun attachView(view: IxreRioView) {
        super.attachView(view)
        launch {
            loadGiftsUseCase()
                .peekSuccess { giftsOutput ->
                    updateGiftItem(giftsOutput.gifts, giftsOutput.activeGift)
                    trackGiftOpened(giftsOutput.activeGift)
                }
                .peekFailure { navigateBack() }
            // Runs after the load whether it succeeded or failed, and its result is ignored.
            awaitGiftsResult()
        }
    }

    override fun onClaimAnimationFinished(index: Int) {
        // Only a stars award leaves here. Song, instrument and empty awards already opened their
        // own screen in applyGiftUpdate.
        when (gifts[index].award) {
            is StarsAward -> {
                navigateBack()
            }
            is SongAward, is InstrumentAward -> {
            }
            EmptyAward -> {
            }
        }
    }

    override fun onPendingGiftClick(gift: IxreRio) {
    }

    override fun showItem(result: ResultBase, requestCode: Int) {
        // Any other result type is ignored.
        when (result) {
            is PauseResult -> {
                navigateBack()
            }
            is BackPressedResult -> {
                navigateBack()
            }
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onActiveGiftClick(gift: IxreRio) {
        // The index is found by equality before the claim starts, and the claimed gift later
        // replaces the item at that position.
        val index = gifts.indexOf(gift)
        eventBus(IxreRioClickEvent(userProvider.source, gift))
        launch {
            // A failure from the claim itself or from applyGiftUpdate both lead to navigateBack.
            openGiftUseCase.claimAward(gift)
                .flatMapSuspending { applyGiftUpdate(index, it) }
                .peekFailure { navigateBack() }
        }
    }

}
