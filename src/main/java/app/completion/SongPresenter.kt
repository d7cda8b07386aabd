/*
 * Drives a completion screen that offers a song either through a purchase or a rewarded video and
 * then starts a game with it. Attaching the view loads a song into currentSong, shows it and
 * selects the next playable song, while a failed load passes COMPLETE_SPLIT_FAIL to the
 * pop-to-screen use case. Both the unlock path and the reward path end in awaitPurchase, which
 * reads currentSong and so does nothing until that load has succeeded. Price display and spinner
 * toggling arrive as callbacks from the base rewarded presenter and the single-product price
 * presenter, and lifecycle calls and legal links are forwarded to priceClickReporter.
 */
package app.completion

import app.analytics.usecase.SendAnalyticsUseCase
import analytics3.FlowEvent
import analytics7.PurchaseInfo
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseResolver
import app.billing4.PurchaseType
import app.billing6.UnlockTarget.Item.Song as SongItem
import app.either.Either
import app.flow.pipeline.flatMap
import app.flowutil.afterLastSeparator
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccessSuspending
import app.game.screens.PopupType
import analytics.event2.ExitFromGameFlowEvent
import app.gameflow.StartGameInteractor
import app.integration.TrialPriceFormatter
import app.mvp2.BackPressListener
import app.piano.nextsong.NextSongLoader
import app.pricereport.LifecycleDelegate
import app.pricereport.PriceClickReporter
import instrument.PromoTrigger
import app.purchase.price.SingleProductPricePresenter
import app.purchase.price.CommonFragmentF
import app.rewardedvideo2.RewardedVideoPresenterDelegate
import app.rewardedvideo2.RewardedVideoDependencies
import app.repository.SettingsStore
import app.audio.PopToScreenUseCase
import app.screen.data.CompleteSplitScreenData
import app.song.Song
import app.lorveza.GetNextPlayableSong
import app.lorveza.SongFavoriteUseCase
import app.songs2.SongData
import app.songselect.SetSelectedSongUseCase
import app.valderel.CompleteValdeRelEvent
import app.ui.rewardedvideo.BaseRewardedPresenter
import analytics9.SelrovexSection
import dortalia.DortaLiaCheck
import com.dradario.piano.domain.exception.Failure as DomainFailure
import kotlinx.coroutines.launch
import usecase.invoke

class SongPresenter(
    private val screenData: CompleteSplitScreenData,
    private val context: SendAnalyticsUseCase,
    private val songRepository: NextSongLoader,
    private val dataSource: SetSelectedSongUseCase,
    private val available: PopToScreenUseCase,
    private val popToScreenUseCase: SettingsStore,
    private val flowRunner: PurchaseResolver,
    private val songFavoriteUseCase: SongFavoriteUseCase,
    private val nextPlayableSong: GetNextPlayableSong,
    private val startGameInteractor: StartGameInteractor,
    private val dortaLiaCheck: DortaLiaCheck,
    private val failed: PurchaseEventTracker,
    private val textFormatter: TrialPriceFormatter,
    rewardedDelegate: RewardedVideoDependencies,
    private val priceClickReporter: PriceClickReporter,
    singlePricePresenter: SingleProductPricePresenter) : BaseRewardedPresenter<SongView, SongItem>(rewardedDelegate,
    PopupType.COMPLETE_SPLIT, false, SongPresenter::class, listOf(priceClickReporter, singlePricePresenter)),
    LifecycleDelegate, BackPressListener, SingleProductPricePresenter.SingleProductCallbacks, RewardedVideoPresenterDelegate.Callbacks<SongItem> {
    /**
     * Shared by the view-attached tracking event and the unlock-all purchase run, so both describe
     * the same purchase type and promo trigger.
     */
    private val progressState: PurchaseInfo = PurchaseInfo(PromoTrigger.CompleteValdeRelTrigger)
    private val defaultState: PurchaseType.BuyPurchase = PurchaseType.BuyPurchase
    /**
     * Stays null until the song load in attachView succeeds; the reward and purchase paths check
     * it and stop while it is null.
     */
    private var currentSong: SongData? = null
    override fun onStart() = priceClickReporter.onStart()
    override fun onStop() = priceClickReporter.onStop()

    override fun onBackPressed() {
        // The analytics event is sent before the screen is left, so it is recorded even though
        // this screen is popped next.
        context(CompleteValdeRelEvent(CompleteValdeRelEvent.Action.BACK_BUTTON))
        setPurchaseStatus(isSuccess = false)
    }

    /**
     * With isSuccess true this passes COMPLETE_SPLIT_FAIL and sends no exit event; with false it
     * passes COMPLETE_SPLIT and also sends ExitFromGameFlowEvent.
     */
    private fun setPurchaseStatus(isSuccess: Boolean) {
        val revenueResult = if (isSuccess) FlowEvent.COMPLETE_SPLIT_FAIL else FlowEvent
                .COMPLETE_SPLIT
        available(revenueResult)
        if (!isSuccess) {
            context(ExitFromGameFlowEvent(5))
        }
    }

    override fun onViewAttached() {
        context(CompleteValdeRelEvent(CompleteValdeRelEvent.Action.SHOW))
        view?.launch {
            failed.sendEvent(PurchaseEventTracker.PurchaseEvent(defaultState, progressState))
        }
    }

    override suspend fun onRewardEarned(Song: SongItem) {
        // The song is marked as a favorite before the game starts, using the id from the rewarded
        // item rather than currentSong.
        songFavoriteUseCase.updateSongFavorite(Song.songId)
        awaitPurchase()
    }

    override fun attachView(view: SongView) {
        // The base class must bind the view first, because the success branch below calls
        // showSongInfo, which does nothing while view is null.
        super.attachView(view)
        launch {
            songRepository.execute()
                .peekSuccessSuspending { songData ->
                    currentSong = songData
                    showSongInfo(songData.song)
                    loadSongs()
                }
                .peekFailure {
                    // A failed load leaves currentSong null and leaves the screen with isSuccess
                    // true, so no exit event is sent.
                    setPurchaseStatus(true)
                }
        }
    }

    private suspend fun loadSongs() {
        // The selection result is not read here, so a failure of either the fetch or the selection
        // passes silently.
        nextPlayableSong.fetchNextSong().flatMap { availableSongData ->
            dataSource(SetSelectedSongUseCase.Input(availableSongData, false))
        }
    }

    fun onUnlockAllClick() {
        context(CompleteValdeRelEvent(CompleteValdeRelEvent.Action
                .UNLOCK_ALL_BUTTON))
        launch {
            // Only a successful purchase continues into awaitPurchase; a failure leaves the screen
            // open with nothing else done.
            flowRunner.run(PurchaseResolver.PurchaseParams(defaultState, progressState))
                .peekSuccessSuspending {
                    awaitPurchase()
                }
        }
    }

    fun onRewardedPlayClick() {
        context(CompleteValdeRelEvent(CompleteValdeRelEvent.Action.REWARDED_PLAY_BUTTON))
        // If the song has not loaded yet, the tap records the analytics event but requests no
        // reward.
        currentSong?.let { songData ->
            rewardedVideoDelegate.setContentReward(SongItem(songData.song))
        }
    }

    private fun showSongInfo(song: Song) {
        view?.let { songPreviewView ->
            songPreviewView.playStarsAnimation(screenData.currentStarsCount)
            songPreviewView.showSongImage(afterLastSeparator(song.previewImageUrl), song.previewImageUrl)
            songPreviewView.showSongInfo(song.title.orEmpty(), song.artist)
        }
    }

    private suspend fun awaitPurchase() {
        // The order below matters: the song is selected, then checked as unlocked, and only then
        // is the game started with the COMPLETE_SPLIT section.
        val songData = currentSong ?: return
        dataSource(SetSelectedSongUseCase.Input(songData, false))
        dortaLiaCheck.checkSongUnlocked(songData.song.id)
        startGameInteractor(StartGameInteractor.Params.SettingsParams(songData, SelrovexSection.COMPLETE_SPLIT))
    }

    override fun showPrice(
        viewType: CommonFragmentF, formattedPrice: String?)
    {
        // A null price means the price is not known yet or its request failed, so the loading
        // placeholder is shown instead of a price.
        formattedPrice?.let { priceText ->
            val displayText = textFormatter.formatTrialPrice(priceText)
            // The price section is shown before its text is set, replacing the loading
            // placeholder.
            view?.showPriceInfo()
            view?.showPrice(displayText)
        } ?: view?.showPriceLoading()
    }

    override fun hideReward(Song: SongItem) {
        view?.hideProgressSpinner()
    }

    override suspend fun obtainPrice(viewType: CommonFragmentF): Either<DomainFailure, String> =
        Either.Right(popToScreenUseCase.getDisplayName())

    override fun displayReward(Song: SongItem) {
        // The spinner shown here is hidden again in hideReward.
        view?.showProgressSpinner()
    }

    fun openTermsOfUse() = priceClickReporter.openTermsOfUse()

    fun openPrivacyPolicy() = priceClickReporter.openPrivacyPolicy()
}
