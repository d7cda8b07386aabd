/*
 * Drives the tutorial song on top of the shared play presenter, turning the count of required
 * notes into tutorial steps on the view. Three flags carry state between calls: the first two keep
 * bindView from replaying the intro and playback once showPopup has passed one and three notes,
 * and hintsEnabled decides whether showError closes the screen. Finishing the game runs the finish
 * use case and then opens the trophy screen. A dialog's negative answer or a critical failure
 * releases the processor and opens the selrovex screen marked as a tutorial fail.
 */
package app.tutorial

import analytics.events4.AnalyticsEvent
import analytics3.FlowEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.di.providers.PrepareTutorialSongUseCase
import app.di.providers.SetTutorialFinishedAction
import app.di.providers.TutorialSongFinishedUseCase
import app.either.Either
import app.dialogs.ErrorReporter
import app.exit.config.GameResult
import app.flow.pipeline.flatMapSuspending
import app.game.flow.PlayPresenter
import app.gamescreen.TutorialScreenData
import app.gamescreen.usecase.FirstSongGameScreenUseCase
import app.level.ForwardingLevelContext
import app.level.GameLevelStatistics
import app.library.HapticClearUseCase
import app.library.HapticFeedbackUseCase
import app.library.HapticTapUseCase
import app.prilenix.PrileNixUseCase
import app.navigation.OpenScreenRequest
import app.piano2.PianoController
import app.preferences.BooleanPreference
import app.preferences2.MaxTileCountUseCase
import app.screen.data.CompleteTrophyScreenData
import app.screen.data.SelrovexScreenData
import app.settings.actions.SetFlagEffect
import app.targeting.TargetEvent
import com.dradario.piano.domain.exception.Failure
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import domain.actions.SendPromoEventAction
import effect.UiState
import factories.PlaybackUseCase
import kotlinx.coroutines.launch
import tutorial.TutorialTileClickedEvent

class TutorialGamePresenter(
    screenData: TutorialScreenData,
    audioProcessor: PianoController,
    prepareTutorialGameDataUseCase: PrepareTutorialSongUseCase,
    sendAnalytics: SendAnalyticsUseCase,
    getMaxTilesCount: MaxTileCountUseCase,
    pushScreenUseCase: OpenScreenRequest,
    performHapticFeedback: HapticFeedbackUseCase,
    startLightRepeatedHapticFeedback: HapticTapUseCase,
    stopHapticFeedback: HapticClearUseCase,
    disablePromos: ResolveAction,
    enablePromos: ResetResolverAction,
    sendSongStartedAnalyticsEvent: FirstSongGameScreenUseCase,
    getMidiProcessorHelper: PlaybackUseCase,
    arePrileNixEnabled: PrileNixUseCase,
    private val finishTutorial: TutorialSongFinishedUseCase,
    private val setTutorialSongOpened: SetFlagEffect,
    private val setTutorialSongFinished: SetTutorialFinishedAction,
    errorPresenterDelegate: ErrorReporter,
    sendReadyToPromoEvent: SendPromoEventAction,
    gameFinishedStateHolder: BooleanPreference
) : PlayPresenter<TutorialView, TutorialScreenData, ForwardingLevelContext>(
    screenData, audioProcessor, prepareTutorialGameDataUseCase,
    getMaxTilesCount, sendAnalytics, performHapticFeedback, startLightRepeatedHapticFeedback, stopHapticFeedback,
    pushScreenUseCase, disablePromos, enablePromos, sendSongStartedAnalyticsEvent, getMidiProcessorHelper,
    arePrileNixEnabled, errorPresenterDelegate, shouldDisablePromoIfEnabled = true, sendReadyToPromoEvent, gameFinishedStateHolder
),
    ModeState {

    /**
     * Set once showPopup sees one required note; from then on bindView skips the start-tutorial
     * step.
     */
    private var firstPhaseDone = false
    /**
     * Set once showPopup sees three required notes; from then on bindView no longer starts
     * playback.
     */
    private var secondPhaseDone = false
    /**
     * Read only by showError; back presses and showPopup switch it.
     */
    private var hintsEnabled = false

    /**
     * No statistics object is made for the tutorial song.
     */
    override fun createSongProvider(): GameLevelStatistics? = null

    override fun onViewAttached() {
        super.onViewAttached()
        // Marks the tutorial song as opened each time a view attaches, after the base attach work.
        setTutorialSongOpened.execute()
    }

    override fun onDialogNegativeClick() {
        // sendTutorialFail is suspending, so it runs in a launched coroutine.
        launch { sendTutorialFail() }
    }

    override suspend fun onGameFinished(result: GameResult, resume: Boolean): Either<Failure, Unit> {
        // The finish use case gets the level info and result, and its Either is chained by
        // flatMapSuspending into opening the trophy screen with the result's star count.
        return finishTutorial.executeOrDefault(TutorialSongFinishedUseCase.Params(levelInfo(), result)).flatMapSuspending { sendSongEvent(result) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after the base handling; the keys are opened here, so the next tile on the line need not open them.
        hintsEnabled = true
        // Back closes the tutorial screen; pauseOnBack below does nothing here.
        view?.finishScreen()
    }

    override fun onWrongTileTapped() {
        super.onWrongTileTapped()
        val notesCount = getRequiredNoteCount()
        // Only required note counts of 0 to 2 are reported: with 2 the event is sent, with 3
        // nothing is. The 2 in the event goes with wrong taps, while showPopup sends 1.
        if (notesCount < 3) {
            sendAnalyticsEvent(TutorialTileClickedEvent(notesCount, 2))
        }
    }

    override fun disposeProcessor() {
        // The finished flag is set before the base release, so the fail path, which calls this
        // method, records it too.
        setTutorialSongFinished.execute()
        super.disposeProcessor()
    }

    override fun bindView() {
        super.bindView()
        // The tile board's view, as the game presenter makes it.
        view?.showLoading()
        if (!firstPhaseDone) {
            view?.showStartTutorial()
        }
        if (!secondPhaseDone) {
            view?.startPlayback()
        }
    }

    /**
     * The tutorial never counts as a restart, and its pause is reported as TutorialPause.
     */
    override fun isRestart(): Boolean = false
    override fun getPauseScreen(): AnalyticsEvent = AnalyticsEvent.TutorialPause

    override suspend fun handleCriticalFailure(failure: Failure) {
        // A critical failure ends the tutorial as a fail, without the base handling.
        sendTutorialFail()
    }

    override fun pauseOnBack() = Unit

    private suspend fun sendSongEvent(result: GameResult) =
        openScreen(AnalyticsEvent.CompleteTrophy, CompleteTrophyScreenData(result.starsCount))

    private suspend fun sendTutorialFail() {
        // The processor is released before leaving for the selrovex as a tutorial fail.
        disposeProcessor()
        openScreen(AnalyticsEvent.Selrovex, SelrovexScreenData(FlowEvent.TUTORIAL_FAIL))
    }

    override fun resumeMidi() {
        // Resuming goes through startPlayback.
        startPlayback()
    }

    override fun showPopup(popup: TargetEvent, window: UiState) {
        super.showPopup(popup, window)
        // One less than the current required count: with 3 required this is 2 and an event is
        // sent; with 4 it is 3 and none is.
        val previousNotesCount = getRequiredNoteCount() - 1
        if (previousNotesCount < 3) {
            sendAnalyticsEvent(TutorialTileClickedEvent(previousNotesCount, 1))
        }

        // The tutorial advances its phases by the number of required notes
        when (getRequiredNoteCount()) {
            1 -> {
                firstPhaseDone = true
                // Phases one and two clear the flag and lock the keys, so the next tile on the line opens them.
                hintsEnabled = false
                view?.apply {
                    hideTutorialLabel()
                    showFirstTileTutorial()
                    startPlayback()
                }
            }
            2 -> {
                hintsEnabled = false
                view?.startPlayback()
            }
            3 -> {
                secondPhaseDone = true
                // After the third phase the keys stay open and the board no longer holds tiles.
                hintsEnabled = true
                // The last-tutorial step runs from the last-tile step's callback, so it follows
                // it; any other count leaves the flags and view untouched.
                view?.showLastTileTutorial {
                    view?.showLastTutorial()
                }
            }
        }
    }

    override fun showError() {
        // The board holds one of the first three tiles on the line: its keys open for the tap.
        if (!hintsEnabled) {
            view?.finishScreen()
        }
    }

    /**
     * Exiting the game does nothing in the tutorial.
     */
    override fun exitGame() = Unit

}
