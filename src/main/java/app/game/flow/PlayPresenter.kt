package app.game.flow

import ads.callback.AdEventListener
import app.analytics.usecase.SendAnalyticsUseCase
import analytics.events4.AnalyticsEvent
import app.category2.CategoryInfo
import app.util.indexOfOrNull
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.GameFailure
import app.dialog.DialogModel
import app.error.ErrorReporter
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrElse
import app.flow.pipeline.getOrNull
import app.flow.pipeline.map
import app.flow.pipeline.peekFailureSuspending
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.successUnit
import app.notifications.HapticStrength
import app.gamescreen.usecase.FirstSongGameScreenUseCase
import app.either.Either
import app.library.HapticClearUseCase
import app.library.HapticFeedbackUseCase
import app.library.HapticTapUseCase
import input.NoteTrigger
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.billing6.GameConfig
import app.level.LevelContext
import levelinfo.LevelInfo
import app.prilenix.PrileNixUseCase
import midi.GameMidiData
import midi.MidiData
import app.analytics.priority.MidiEvent
import midiutil.isScoredNote
import midiutil.isScoredTrack
import mvp.MvpView
import app.navigation.OpenScreenRequest
import notes.PlayedNote
import pausedialog.PauseDialogResult
import pausescreen.PauseScreenParams
import pausing.PauseReason
import app.piano2.PianoController
import app.piano2.PianoStore
import factories.PlaybackUseCase
import app.service.GamePlayer
import practice.PracticeSession
import app.preferences.BooleanPreference
import audio3.AudioViewPresenter
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import domain.actions.SendPromoEventAction
import result.DialogResult
import app.exit.config.GameResult
import score.Score
import app.gamescreen.TutorialScreenDataBase
import app.screen.data3.SerializableSongModel
import app.navigation2.Screen
import song.SongConfig
import app.preferences2.BaseUseCase2
import app.preferences2.MaxTileCountUseCase
import util.currentValue
import app.flowutil.orZero
import java.util.concurrent.atomic.AtomicInteger
import usecase.invoke

abstract class PlayPresenter<ViewT : ScreenView, ScreenDataT : TutorialScreenDataBase,
        BaseGameDataT : LevelContext>(private val initData: ScreenDataT,
                                                 audioProcessor: PianoController,
                                                 private val preparedGameDataUseCase: BaseUseCase2<Unit, BaseGameDataT>,
                                                 private val maxTileCountUseCase: MaxTileCountUseCase,
                                                 private val sendAnalyticsEventUseCase: SendAnalyticsUseCase,
                                                 private val vibrationEffect: HapticFeedbackUseCase,
                                                 private val repeatingVibrationEffect: HapticTapUseCase,
                                                 private val vibrateUseCase: HapticClearUseCase,
                                                 private val screenNavigator: OpenScreenRequest,
                                                 private val disableAdvertisingUseCase: ResolveAction,
                                                 private val enableAdvertisingUseCase: ResetResolverAction,
                                                 private val firstSongStartedUseCase: FirstSongGameScreenUseCase,
                                                 private val midiProcessorHelper: PlaybackUseCase,
                                                 private val prileNixUseCase: PrileNixUseCase,
                                                 private val errorPresenterDelegate: ErrorReporter,
                                                 private val shouldDisablePromoIfEnabled: Boolean,
                                                 private val sendReadyToPromoEvent: SendPromoEventAction,
                                                 private val gameFinishedStateHolder: BooleanPreference,)
        : AudioViewPresenter<PianoController, ViewT>(audioProcessor, false, listOf(errorPresenterDelegate)), ScreenContract, AdEventListener, GamePlayer.PlayerCallback, DialogModel {

    // Lifecycle of a game. The current value decides what loading, back presses, pausing and
    // finishing do, so each transition below has to be offered before the work that depends on it.
    enum class PlayState { NOT_STARTED, STARTING, RESUMING, RESUMED, PAUSED, FINISHING }

    private companion object

    private val stateSubject: BroadcastChannel<PlayState> = ConflatedBroadcastChannel(PlayState.NOT_STARTED)

    private var practiceSession: PracticeSession? = null

    private var midiPlayer: PianoStore? = null

    private var totalEventCount: Int = 0

    // Int.MAX_VALUE disables the early finish in onNoteEventProcessed.
    private val noteCountLimit: Lazy<Int> = lazy { maxTileCountUseCase().getOrElse(Int.MAX_VALUE) }

    private val eventCounter = AtomicInteger()

    // Event counts at which an intermediate rate event is sent
    private lateinit var noteEventNumbersToSendIntermediateRateEvent: List<Int>

    private val finishedSubject: BroadcastChannel<Boolean> = ConflatedBroadcastChannel(false)

    protected lateinit var gameData: BaseGameDataT
        private set

    protected abstract suspend fun handleCriticalFailure(failure: Failure)

    protected abstract fun startGame()

    protected abstract fun exitWhileStarting()

    protected abstract suspend fun onGameFinished(activePiano: GameResult, resume: Boolean): Either<Failure, Unit>

    protected abstract fun getPauseScreen(): AnalyticsEvent

    protected suspend fun pauseGame(reason: PauseReason): Either<Failure, Unit> {
        // Avoids opening a second pause screen.
        if (currentState() == PlayState.PAUSED) return successUnit
        pausePlayback()

        val failure = PauseScreenParams(reason, songConfig())

        return openScreen(getPauseScreen(), failure)
    }

    protected suspend fun openScreen(clickedType: AnalyticsEvent, failure: SerializableSongModel? = null): Either<Failure, Unit> {
        val request = Screen(clickedType, failure)
        return screenNavigator.run(OpenScreenRequest.ScreenRequestInput(request))
    }

    protected suspend fun openScreenRequest(request: Screen<*, *>): Either<Failure, Unit> {
        return screenNavigator.run(OpenScreenRequest.ScreenRequestInput(request))
    }

    // Suspends until the playback reports that it has finished
    private suspend fun awaitFinished() {
        // A conflated channel replays its latest value to a new subscription, so a finish
        // signalled before this call still returns at once.
        finishedSubject.openSubscription().consumeAsFlow().first { it == true }
    }

    protected abstract fun isRestart(): Boolean

    protected abstract fun createGameConfig(): GameConfig

    override fun onWrongKey() {
        vibrationEffect(HapticStrength.MEDIUM)
    }

    override fun onNoteMissed() {
        vibrationEffect(HapticStrength.MEDIUM)
    }

    override fun onPlayerPaused() {
        practiceSession?.pause()
    }

    override fun onPlayerResumed() {
        practiceSession?.resume()
    }

    override fun onPlayerReady() {}

    override fun onRestartRequested() {
        launch {
            practiceSession?.restart()
        }
    }

    override fun onKeyTapped() {
        repeatingVibrationEffect()
    }

    override fun onTouchCancelled() {
        vibrateUseCase()
    }

    override fun onDialogShown() {}

    override fun onPlaybackStarted(value: Boolean) {
        // Marks the game as running whatever value is reported.
        stateSubject.trySend(PlayState.RESUMED)
    }

    override fun onDialogResult(result: DialogResult, requestCode: Int) {
        if (result is PauseDialogResult) {
            when (result) {
                PauseDialogResult.Resume -> {
                    if (currentState() == PlayState.PAUSED) {
                        resumeGame()
                    }
                }
            }
        }
    }

    override fun onPlaybackCompleted(model: Boolean) {
        if (model) {
            finishGame(true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: MvpView) {
        bindView(view as ViewT)

        launch {
            loadGame()
        }
    }

    override fun onAppForeground() {
        launch {
            loadGame()
        }
    }

    private suspend fun loadGame(): Either<Failure, Unit> {
        // attachView and onAppForeground both call this. Once gameData is set, loading and
        // starting do not repeat.
        if (this::gameData.isInitialized) return successUnit

        // Without a view, setup is skipped but the state branch still runs. A Left stops the chain
        // after it is reported.
        return preparedGameDataUseCase()
            .flatMap { loadedData -> view?.let { setupGame(it, loadedData) } ?: successUnit }
            .peekFailureSuspending(errorPresenterDelegate::showErrorMessage)
            .flatMap {
                // Must run before startOrResume so a pending finish selects the FINISHING branch,
                // which only restores the view and player.
                finishIfRequested()
                startOrResume()
            }
    }

    private suspend fun setupGame(view: ViewT, loadedData: BaseGameDataT): Either<Failure, Unit> {
        gameData = loadedData
        audioProcessor.loadInstrument(loadedData.instrument())

        return prepareMidiData(loadedData).flatMap { midiData ->
            midiPlayer = createPlayer(view)
            // markFinished is the session's completion callback that awaitFinished waits on.
            practiceSession = view.createPracticeSession(midiData) { markFinished() }
            countNoteEvents()
        }
    }

    private suspend fun prepareMidiData(loadedData: BaseGameDataT): Either<Failure, MidiData> {
        return prileNixUseCase().map { prileNixEnabled: Boolean ->
            GameMidiData(loadedData.notes(), prileNixEnabled, songConfig().isPlaybackMode())
        }
    }

    private fun createPlayer(view: ViewT): PianoStore {
        val player = view.createPlayer(shouldDisablePromoIfEnabled)
        player.setCallback(this)
        return player
    }

    private suspend fun startOrResume(): Either<Failure, Unit> {
        return when (currentState()) {
            PlayState.NOT_STARTED -> {
                // The game-screen analytics event is sent only for a first start, never for a
                // restart.
                if (!isRestart()) {
                    val invocation = firstSongStartedUseCase.prepare(androidx.media.a_2.e())
                    invocation.params(FirstSongGameScreenUseCase.Params(songConfig(), categoryName(), initData.source))
                    invocation.execute()
                }
                prepareView()
                stateSubject.trySend(PlayState.STARTING)
                startGame()
                successUnit
            }
            PlayState.STARTING -> {
                prepareView()
                stateSubject.trySend(PlayState.STARTING)
                startGame()
                successUnit
            }
            // The game was playing when the view went away. The player is restarted and the pause
            // screen opened, so play does not continue unattended.
            PlayState.RESUMED -> {
                prepareView()
                startPlayer()
                pauseGame(PauseReason.FOREGROUND)
            }
            PlayState.RESUMING, PlayState.PAUSED, PlayState.FINISHING -> {
                prepareView()
                startPlayer()
                successUnit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The session is disposed only here. detachView only pauses it, so it survives a view
        // being reattached.
        enableAdvertisingUseCase()
        practiceSession?.dispose()
    }

    override fun detachView() {
        // Releasing the player means startOrResume must call startPlayer again after reattaching.
        midiPlayer?.release()
        practiceSession?.pause()
        vibrateUseCase()
        super.detachView()
    }

    override fun onNotePlayed(note: PlayedNote, trigger: NoteTrigger) {
        vibrationEffect(HapticStrength.LIGHT)
    }

    override fun onNoteEventProcessed() {
        // The first processed event yields 1, matching the one-based thresholds.
        val currentEventCounter = eventCounter.incrementAndGet()
        // Throws if a note event arrives before countNoteEvents has set the thresholds.
        val eventIndex = noteEventNumbersToSendIntermediateRateEvent.indexOfOrNull(currentEventCounter)

        if (eventIndex != null) {
            // Intermediate rate events are numbered 1 and 2 here, and finishGame sends number 3.
            sendRateEvent(eventIndex + 1)
        }

        launch {
            updateProgress(currentEventCounter)
        }

        // The limit is read once, on the first note event. When the use case fails it is
        // Int.MAX_VALUE, so the played-note count never reaches it.
        if (noteCountLimit.value <= getRequiredNoteCount()) {
            finishGame(false)
        }
    }

    protected abstract fun exitBeforeStart()

    override fun onEventScheduled(event: MidiEvent, time: Long) = Unit

    override fun onCreate() {
        super.onCreate()

        disableAdvertisingUseCase()
        sendReadyToPromoEvent()
    }

    override fun onBackPressed() {
        when (currentState()) {
            PlayState.NOT_STARTED -> exitBeforeStart()
            PlayState.STARTING -> exitWhileStarting()
            // Back presses are ignored while paused or finishing.
            PlayState.RESUMING, PlayState.RESUMED -> {
                view?.launch {
                    pauseGame(PauseReason.BACK_BUTTON)
                }
            }
            PlayState.PAUSED, PlayState.FINISHING -> Unit
        }
    }

    protected fun sendAnalyticsEvent(item: AnalyticsEvent): Either<Failure, Unit> {
        return sendAnalyticsEventUseCase.send(item)
    }

    private fun updateProgress(index: Int) {
        // With totalEventCount at 0, float division gives NaN or Infinity instead of throwing.
        view?.setProgress(index.toFloat() / totalEventCount)
    }

    private fun markFinished() {
        finishedSubject.trySend(true)
    }

    private fun finishIfRequested() {
        if (gameFinishedStateHolder.get() == true) {
            stateSubject.trySend(PlayState.FINISHING)
        }
    }

    private fun sendRateEvent(eventNumber: Int): Either<Failure, Score> {
        return getScore().peekSuccess { score -> midiProcessorHelper(score, eventNumber) }
    }

    private fun getScore(): Either<Failure, Score> {
        val score = midiPlayer?.score()
        if (score != null) {
            return Either.Right(score)
        }
        return Either.Left(GameFailure.ScoreTrackerNotInitializedFailure)
    }

    private fun finishGame(success: Boolean) {
        val currentView = view ?: return

        currentView.launch {
            // Both the note-limit path and the playback-completed path can reach this point. Once
            // completeGame has set FINISHING, later calls stop here.
            if (currentState() == PlayState.FINISHING) return@launch

            sendRateEvent(3)

            // success is passed as waitForPlayback. A completed playback waits before scoring,
            // while the note-limit finish does not.
            completeGame(false, success).peekFailureSuspending(::handleCriticalFailure)
        }
    }

    protected suspend fun completeGame(resume: Boolean, waitForPlayback: Boolean): Either<Failure, Unit> {
        stateSubject.trySend(PlayState.FINISHING)
        view?.showFinishing()
        view?.setProgress(1.0f)

        if (waitForPlayback) {
            // Playback mode waits out the rest of the playback. Otherwise it waits a fixed 400 ms,
            // and 0 when there is no session.
            val delayMillis = if (songConfig().isPlaybackMode()) {
                practiceSession?.remainingPlaybackTime() ?: 0L
            } else {
                400L
            }
            delay(delayMillis)
        }

        // Completes only after the practice session has called markFinished.
        awaitFinished()

        return getScore().flatMap { score ->
            val result = GameResult(score.correctNotes(), score.accuracy(), score.totalNotes(),
                    score.correctNotes() == score.totalNotes())
            onGameFinished(result, resume)
        }
    }

    protected open fun countNoteEvents(): Either<Failure, Unit> {
        val session = practiceSession
            ?: return Either.Left(GameFailure.MidiProcessorHelperNotInitializedFailure)

        val tracks = session.midiData().tracks()
        // Each scored track adds one on top of its scored notes. For example, 2 scored tracks with
        // 40 scored notes give 42.
        val eventCount = tracks.keys.count { it.isScoredTrack() } +
                tracks.values.flatMap { it.events }.count { it.isScoredNote() }

        // The two event counts at one third and two thirds of the total, using integer division.
        // For example, 90 events give [30, 60] and 10 events give [3, 6]. With 0 events the list
        // is [0, 0], which the counter never hits because it starts at 1.
        noteEventNumbersToSendIntermediateRateEvent = (1 until 3).map { it * eventCount / 3 }
        totalEventCount = eventCount
        return successUnit
    }

    protected open fun pausePlayback() {
        // Repeated pauses do nothing after the first.
        if (currentState() == PlayState.PAUSED) return

        stateSubject.trySend(PlayState.PAUSED)
        midiPlayer?.pause()
        practiceSession?.pause()
        audioProcessor.stop()
        audioProcessor.releaseKeys()
    }

    protected fun startPlayback() {
        audioProcessor.play(gameData.notes(), this, practiceSession?.tempo())
    }

    protected open fun startPlayer() {
        midiPlayer?.start()
    }

    protected fun resumeGame() {
        // RESUMING lets a back press during the countdown open the pause screen.
        stateSubject.trySend(PlayState.RESUMING)
        view?.hidePauseOverlay()
        view?.startResumeCountdown {
            // A pause during the countdown sets PAUSED, and then the countdown ends without
            // resuming anything.
            if (currentState() != PlayState.PAUSED) {
                stateSubject.trySend(PlayState.RESUMED)
                hideHints()
                audioProcessor.resume()
                practiceSession?.resume()
                midiPlayer?.resume()
            }
        }
    }

    protected open fun prepareView() {
        view?.setTheme(gameData.theme())
        view?.setupKeyboard(audioProcessor, gameData.instrument().keyCount(), 20)
        view?.initKeyboard()
        view?.initProgress()
        view?.initScore()
        view?.initControls()
        view?.initSpeedSelector()

        // Restores the progress already reached when the view is rebuilt. totalEventCount is still
        // 0 until the notes are counted.
        val progress = eventCounter.get().toFloat() / totalEventCount
        view?.setProgress(progress)

        val keysScale = practiceSession?.midiData()?.keyRange()?.let { view?.calculateKeysScale(it) } ?: 1.0f
        // The view gets the inverse of the computed scale. Without a key range it gets 1.
        view?.setKeysScale(1 / keysScale)

        view?.setOnSpeedChangedListener { speed -> midiPlayer?.setSpeed(speed) }
        view?.setOnErrorListener { error ->
            launch {
                handleCriticalFailure(GameFailure.PlayerFailure(error))
            }
        }
    }

    protected open fun hideHints() {
        view?.hideHints()
    }

    protected fun currentScreenData(): ScreenDataT = initData

    // The channel starts with NOT_STARTED and a conflated channel always holds a value, so the
    // non-null assertion holds.
    protected fun currentState(): PlayState = stateSubject.openSubscription().currentValue()!!

    protected fun stateUpdates(): ReceiveChannel<PlayState> = stateSubject.openSubscription()

    protected fun levelInfo(): LevelInfo = gameData.levelInfo()

    protected fun songConfig(): SongConfig = levelInfo().songConfig()

    protected fun categoryInfo(): CategoryInfo {
        return levelInfo().categoryInfo
    }

    protected fun categoryName(): String = levelInfo().categoryInfo.name()

    protected fun hasTiles(): Boolean = songConfig().tiles().isNotEmpty()

    // Returns 0 while the player or its score is missing.
    protected fun getRequiredNoteCount(): Int = getScore().getOrNull()?.playedNotes().orZero()
}
