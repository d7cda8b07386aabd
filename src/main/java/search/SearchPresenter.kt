/*
 * Presenter for a song search screen. The query text arrives through showTitle; each call stores
 * it and launches a reload that runs the search use case and passes the songs to the inherited
 * loadSongList. The view is collapsed when results exist and expanded when the list is empty.
 * Errors and back presses both go to the router's onBackPressed. All other dependencies are passed
 * straight to SelrovexPresenter, together with Unit and an empty list.
 */
package search

import app.billing6.EmptyEvent
import app.di5.LoadSelectedInstrumentUseCase
import app.feed.HasEnoughStarsUseCase
import app.flow.pipeline.getOrEmptyList
import app.gate.GateEvaluator
import app.gameflow.StartGameInteractor
import app.library.SearchSongsUseCase
import app.mvp2.BackPressHandler
import app.mvp2.BackPressListener
import app.navigation.OpenScreenRequestAction
import app.piano2.PianoController
import app.providers.HasPremium
import app.song.usecase.PrepareSongUseCase
import app.song.usecase.SongMp3PathUseCase
import app.selrovex.presenter.SelrovexPresenter
import app.lorveza.SongContentUseCase
import app.splitscreen2.SplitSongUseCase
import app.analytics.usecase.SendAnalyticsUseCase
import ads.usecase.RewardAdvtUseCase
import factories.LoadMidiFileUseCase
import factories.PlaybackUseCase
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class SearchPresenter(
    audioProcessor: PianoController,
    private val repository: SearchSongsUseCase,
    loadSelectedInstrumentUseCase: LoadSelectedInstrumentUseCase,
    contentSyncReceiveChannel: ReceiveChannel<EmptyEvent>,
    gateEvaluator: GateEvaluator,
    hasPremium: HasPremium,
    prepareSongUseCase: PrepareSongUseCase,
    loadMidiFileUseCase: LoadMidiFileUseCase,
    songMp3PathUseCase: SongMp3PathUseCase,
    playbackUseCase: PlaybackUseCase,
    sendAnalyticsUseCase: SendAnalyticsUseCase,
    rewardAdvtUseCase: RewardAdvtUseCase,
    startGameInteractor: StartGameInteractor,
    openScreenRequestAction: OpenScreenRequestAction,
    splitSongUseCase: SplitSongUseCase,
    private val router: BackPressHandler,
    hasEnoughStarsUseCase: HasEnoughStarsUseCase,
    songContentUseCase: SongContentUseCase,
) : SelrovexPresenter<ToggleView, Unit>(
    Unit,
    audioProcessor,
    loadSelectedInstrumentUseCase,
    contentSyncReceiveChannel,
    gateEvaluator,
    hasPremium,
    prepareSongUseCase,
    loadMidiFileUseCase,
    songMp3PathUseCase,
    playbackUseCase,
    sendAnalyticsUseCase,
    rewardAdvtUseCase,
    startGameInteractor,
    openScreenRequestAction,
    splitSongUseCase,
    hasEnoughStarsUseCase,
    songContentUseCase,
    emptyList()
), TitledView, BackPressListener {

    /**
     * processChildDelegates reads this field when it runs instead of taking the query as an
     * argument, so a reload uses whatever value is current at that moment.
     */
    private var query: String = ""

    /**
     * An error sends the user back instead of showing a message.
     */
    override fun showError() {
        router.onBackPressed()
    }

    /**
     * The search result goes through getOrEmptyList before loadSongList, so the code below always
     * works with a list.
     */
    override suspend fun processChildDelegates() {
        val list = repository.run(query).getOrEmptyList()
        loadSongList(list)

        // view is nullable, so when no view is attached, neither expand nor collapse happens.
        if (list.isEmpty()) view?.setExpanded(true)
        else view?.setExpanded(false)
    }

    /**
     * Each call launches its own coroutine. Earlier launches are not cancelled here, so the list
     * shown comes from whichever search finishes last.
     */
    override fun showTitle(title: String) {
        query = title
        launch {
            processChildDelegates()
        }
    }

    override fun onBackPressed() {
        router.onBackPressed()
    }
}
