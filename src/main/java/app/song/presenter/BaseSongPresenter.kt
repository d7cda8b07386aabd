/*
 * Base presenter for the screen that starts a game from a song. On attach it hides the continue
 * button, loads SongData through flowFactory, then shows the button and hands the data to the
 * subclass's processSong. A load failure, close, back, or a failed start all leave through exit,
 * which runs the onBeforeExit hook and then invokes events with ReturnResultUseCase.Input.
 */
package app.song.presenter

import analytics.event2.GameEvent
import app.flow.pipeline.peekFailure
import app.gameflow.StartGameInteractor
import app.mvp2.BasePresenter2
import app.mvp2.View2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.preferences2.BaseUseCase2
import app.song.Song
import app.songs2.SongData
import domain.actions.SendPromoEventAction
import usecase.invoke

abstract class BaseSongPresenter(private val router: SendPromoEventAction,
                                 private val events: ReturnResultAction,
                                 private val useCase: StartGameInteractor,
                                 private val flowFactory: BaseUseCase2<Unit, SongData>,
                                 private val storage: GameEvent) :
        BasePresenter2<GameStartView>(), GameStartPresenter {

    /**
     * Assigned only when loading succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var songData: SongData

    override fun onViewAttached() {
        router.execute()
    }

    override fun attachView(view: GameStartView) {
        super.attachView(view)
        view.run {
            // The button stays hidden until songData has been assigned, so onContinueClick is not
            // reachable before the load completes.
            hideContinueButton()
            flowFactory.asFlow(this@BaseSongPresenter)
                    .onSuccessSuspend { songData ->
                        this@BaseSongPresenter.songData = songData
                        showContinueButton()
                        processSong(this@BaseSongPresenter.songData)
                    }
                    .onFailureSuspend { exit() }
                    .launch()
        }
    }

    override fun onContinueClick() {
        // Leave the screen if the game can't be started
        useCase.execute(StartGameInteractor.Params.GameSourceParams(songData, storage)).peekFailure { exit() }
    }

    override fun onCloseClick() {
        exit()
    }

    override fun onBackPressed() {
        exit()
    }

    protected open fun onBeforeExit() {}

    protected abstract suspend fun processSong(songData: SongData)

    protected fun showSong(song: Song) {
        view?.showDescription(song.title.orEmpty(), song.artist)
    }

    /**
     * onBeforeExit runs first on every exit path, so a subclass can clean up before the result is
     * returned.
     */
    private fun exit() {
        onBeforeExit()
        events(ReturnResultUseCase.Input())
    }
}
