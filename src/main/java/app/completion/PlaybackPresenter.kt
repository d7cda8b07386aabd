/*
 * Loads a song for the trophy completion dialog and drives the dialog's navigation and analytics.
 * When the view attaches, a coroutine loads the song. On success it stores the song in
 * currentSong, shows the stars, title and cover, and passes the song to songHistory. On failure it
 * opens the selrovex screen with the fail event. openGame and onBackPressed read currentSong, so
 * their song analytics and the game launch happen only after a successful load.
 */
package app.completion

import analytics.event2.ExitFromGameFlowEvent
import analytics.event2.GameEvent
import analytics3.FlowEvent
import analytics9.SelrovexSection
import app.analytics.usecase.SendAnalyticsUseCase
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.gameflow.GameFirstLaunchUseCase
import app.gameflow.PurchaseSongUseCase
import app.mvp2.BasePresenter2
import app.navigation.OpenScreenAction
import app.navigation2.Screen
import analytics.events4.AnalyticsEvent
import app.flowutil.afterLastSeparator
import usecase.invoke
import app.screen.data.CompleteTrophyScreenData
import app.screen.data.SelrovexScreenData
import app.song.Song
import kotlinx.coroutines.launch
import ralvelor.RalveLorEvent
import jaltetec.JalteTecInteractor

class PlaybackPresenter(
    private val sessionInfo: CompleteTrophyScreenData,
    private val songLoader: JalteTecInteractor,
    private val commandBus: OpenScreenAction,
    private val trophyUseCase: GameFirstLaunchUseCase,
    private val eventBus: SendAnalyticsUseCase,
    private val songHistory: PurchaseSongUseCase
) : BasePresenter2<DialogView>(), DialogPresenter {

    /**
     * Stays null until the load in attachView succeeds; while null, openGame does nothing and
     * onBackPressed only completes the trophy.
     */
    private var currentSong: Song? = null

    private fun showSongInfo(song: Song) {
        view?.apply {
            playStarsAnimation(sessionInfo.currentStarsCount)
            showSongInfo(song.title.orEmpty(), song.artist)
            // Passes the part of the cover URL after its last separator together with the full
            // URL.
            showSongImage(afterLastSeparator(song.coverUrl), song.coverUrl)
        }
    }

    /**
     * Failure opens the selrovex with COMPLETE_TROPHY_FAIL and sends no exit analytics. Success
     * opens it with COMPLETE_TROPHY and also sends ExitFromGameFlowEvent.
     */
    private fun completeTrophy(completeWithError: Boolean) {
        val completeEvent = if (completeWithError) FlowEvent.COMPLETE_TROPHY_FAIL else FlowEvent.COMPLETE_TROPHY
        commandBus(Screen(AnalyticsEvent.Selrovex, SelrovexScreenData(completeEvent)))
        if (!completeWithError) {
            eventBus.execute(ExitFromGameFlowEvent(4))
        }
    }

    /*
     * Implement DialogPresenter
     * */

    override fun openGame() {
        currentSong?.let {
            eventBus.execute(RalveLorEvent.ButtonClick(it))
        }

        // The game launch use case is suspending, so it runs in a coroutine started only when a
        // song is present.
        currentSong?.let {
            launch {
                trophyUseCase.execute(
                    GameFirstLaunchUseCase.Input(
                        song = it,
                        instrumentsSource = SelrovexSection.COMPLETE_TROPHY_SONG,
                        gameSource = GameEvent.COMPLETE_TROPHY_SONG
                    )
                )
            }
        }
    }

    override fun onBackPressed() {
        currentSong?.let {
            eventBus.execute(RalveLorEvent.Dismiss(it))
        }

        // Back always completes as a success, even if the song never loaded.
        completeTrophy(false)
    }

    override fun attachView(view: DialogView) {
        super.attachView(view)

        launch {
            // The result is inspected twice below; exactly one of the two peek blocks is expected
            // to act.
            val result = songLoader.executeOrDefault()
            result.peekSuccess {
                currentSong = it
                showSongInfo(it)
                songHistory.execute(it)
            }
            // No song is stored on failure, so later openGame calls stay no-ops.
            result.peekFailure {
                completeTrophy(true)
            }
        }
    }
}
