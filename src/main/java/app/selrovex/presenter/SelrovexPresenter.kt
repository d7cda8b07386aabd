/*
 * Runs the selrovex screen's song actions on top of SongPresenter: it starts games, opens buy,
 * star, split and rewarded-unlock screens, and buys songs when the player has enough stars. Every
 * path that starts a game goes through startGameFlowForSong, so level type and analytics section
 * are set in one place. showItem(result, price) unpacks the result types that other screens return
 * and, for the cases it handles, ends in that same game start. attachView must run first: it
 * starts the coroutine that calls the subclass's processChildDelegates on each content sync event,
 * and it preloads a rewarded video for non-premium users.
 */
package app.selrovex.presenter

import ads.usecase.RewardAdvtUseCase
import app.analytics.usecase.SendAnalyticsUseCase
import app.piano2.PianoController
import app.screen.data2.BuySongScreenData
import app.catalog.AllSelected
import app.billing6.EmptyEvent
import app.presenter2.PresenterDelegate
import gamefail.CacheType
import app.gameflow2.GameFailScreenParams
import app.gameflow.StartGameInteractor
import analytics9.SelrovexSection
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import app.level.LevelType
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.flow.pipeline.isSuccessTrue
import app.providers.HasPremium
import instrument.PromoTrigger
import app.lorveza.SongContentUseCase
import app.navigation2.Screen
import app.navigation2.ScreenType
import app.screen.data.SongOrInstrumentScreenData
import app.screen.data.WrapperScreenData
import app.screen.data3.SerializableSongModel
import app.screen.data3.UnlockSongForRewardedScreenData
import app.songs2.SongData
import app.song.SongWithCategory
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongMp3PathUseCase
import app.gate.GateEvaluator
import app.play.SongPresenter
import events.markers.DortaLiaAction
import app.di5.LoadSelectedInstrumentUseCase
import app.splitscreen2.CompleteSongScreenSource
import app.splitscreen2.SplitSongUseCase
import app.feed.HasEnoughStarsUseCase
import analytics.events4.AnalyticsEvent
import analytics.event.TrackingEvent
import unlock.ResultBase
import unlock.UnlockState

/**
 * Base selrovex presenter. Subclasses decide what to refresh in processChildDelegates when content
 * sync signals a change.
 */
abstract class SelrovexPresenter<V : SelrovexContract.View, M>(
    model: M,
    audioProcessor: PianoController,
    loadSoundFontsForSelectedInstrument: LoadSelectedInstrumentUseCase,
    private val contentSyncReceiveChannel: ReceiveChannel<EmptyEvent>,
    getSongListData: GateEvaluator,
    hasPremium: HasPremium,
    prepareSongFiles: PrepareSongUseCase,
    getMidiFile: LoadMidiFileUseCase,
    getSongMp3LocalPath: SongMp3PathUseCase,
    getMidiProcessorHelper: PlaybackUseCase,
    sendAnalytics: SendAnalyticsUseCase,
    private val loadRewardedVideo: RewardAdvtUseCase,
    private val startGameFlowAsyncUseCase: StartGameInteractor,
    private val pushScreenAsyncUseCase: OpenScreenRequestAction,
    private val pushSplitScreenAsync: SplitSongUseCase,
    private val isEnoughStarsToBuySongUseCase: HasEnoughStarsUseCase,
    private val buySong: SongContentUseCase,
    childPresenterDelegates: List<PresenterDelegate<*, *>>
) : SongPresenter<V, M>(
    model,
    audioProcessor,
    loadSoundFontsForSelectedInstrument,
    getSongListData,
    hasPremium,
    prepareSongFiles,
    getMidiFile,
    getSongMp3LocalPath,
    getMidiProcessorHelper,
    sendAnalytics,
    childPresenterDelegates
), SelrovexContract.Presenter<V> {


    /**
     * Called once per event, inside the coroutine loop in attachView, so calls run one after
     * another and a slow call holds back the events queued after it.
     */
    abstract suspend fun processChildDelegates()

    /**
     * Every game started from the selrovex uses the ordinary level type and the selrovex analytics
     * source.
     */
    private fun startGameFlowForSong(song: SongWithCategory) {
        startGameFlowAsyncUseCase.execute(
            StartGameInteractor.Params.SettingsParams(
                SongData(song, LevelType.ORDINARY),
                SelrovexSection.SELROVEX
            )
        )
    }

    /**
     * Starts the game straight away, without checking stars, premium or lock state.
     */
    override fun showItem(song: SongWithCategory) {
        startGameFlowForSong(song)
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // Iterating a ReceiveChannel suspends between events and stops only when the channel is
        // closed or this presenter's scope is cancelled; each event read here is consumed and no
        // other receiver of the channel gets it.
        launch {
            // Re-run the child delegates each time content sync reports a change
            for (event in contentSyncReceiveChannel) {
                processChildDelegates()
            }
        }
        // Premium users skip the ad preload; for everyone else the load runs in this presenter's
        // scope and is tagged with the selrovex source.
        if (!isPremium()) {
            loadRewardedVideo.inScope(this)
                .input(TrackingEvent.BaseData(TrackingEvent.Source.SELROVEX))
                .launch()
        }
    }

    /**
     * Wraps the screen type and optional payload into a Screen and sends it as a single open
     * request; with no data argument the screen gets null.
     */
    protected fun pushScreen(
        screenType: ScreenType,
        data: SerializableSongModel? = null
    ) {
        pushScreenAsyncUseCase.execute(OpenScreenRequest.ScreenRequestInput(Screen(screenType, data)))
    }

    override fun hideItem(song: SongWithCategory) {
        // Sends the song with the AllSelected selection, the premium-song promo trigger, the
        // selrovex completion source and the ordinary level type.
        pushSplitScreenAsync.execute(
            SplitSongUseCase.Input(
                song,
                AllSelected,
                PromoTrigger.SelrovexPremiumSongTrigger,
                CompleteSongScreenSource.SELROVEX,
                LevelType.ORDINARY
            )
        )
    }

    override fun showItem(result: ResultBase, price: Int) {
        // Only three result shapes lead anywhere: an Unlocked state, a WithSong action, or
        // game-fail params built on song screen data; every other type or subtype does nothing.
        when (result) {
            is UnlockState -> when (result) {
                is UnlockState.Unlocked -> {
                    // Expects the unlocked info to be a SongWithCategory; the cast throws if it is
                    // any other type.
                    startGameFlowForSong(result.unlockedSongWithCategoryInfo as SongWithCategory)
                }

                else -> Unit
            }

            is DortaLiaAction -> when (result) {
                is DortaLiaAction.WithSong -> {
                    startGameFlowForSong(result.songWithCategoryInfo)
                }

                else -> Unit
            }

            is GameFailScreenParams -> when (val screenSource = result.screenSource) {
                is SongOrInstrumentScreenData.SongScreenData -> {
                    val songWithCategory = screenSource.songWithCategoryInfo
                    // INSTANT starts the game at once, DEFAULT first needs a successful purchase,
                    // and any other CacheType is ignored.
                    when (result.type) {
                        CacheType.INSTANT -> {
                            startGameFlowForSong(songWithCategory)
                        }

                        CacheType.DEFAULT -> {
                            // Example: with DEFAULT and enough stars, the buy runs in this
                            // presenter's scope and the game starts only from onSuccess; with too
                            // few stars, or if the buy fails, nothing happens here.
                            if (isEnoughStarsToBuySongUseCase.execute(songWithCategory.song).isSuccessTrue()) {
                                buySong.inScope(this)
                                    .input(songWithCategory.song)
                                    .onSuccess {
                                        startGameFlowForSong(songWithCategory)
                                    }
                                    .launch()
                            }
                        }

                        else -> Unit
                    }
                }

                else -> Unit
            }

            else -> Unit
        }
    }

    override fun removeItem(song: SongWithCategory) {
        // The same star check chooses the screen: enough stars opens the buy screen with the song,
        // otherwise the get-more-stars screen gets the song wrapped as song screen data.
        if (isEnoughStarsToBuySongUseCase.execute(song.song).isSuccessTrue()) {
            pushScreen(
                AnalyticsEvent.BuySong,
                BuySongScreenData(song)
            )
        } else {
            pushScreen(
                AnalyticsEvent.GetMoreStars,
                WrapperScreenData(SongOrInstrumentScreenData.SongScreenData(song))
            )
        }
    }

    /**
     * Opens the rewarded unlock screen, tagged with the selrovex as its source.
     */
    override fun updateItem(song: SongWithCategory) {
        pushScreen(
            ScreenType.NamedScreenType.UnlockSongRewardedScreenType,
            UnlockSongForRewardedScreenData(song, TrackingEvent.Source.SELROVEX)
        )
    }
}
