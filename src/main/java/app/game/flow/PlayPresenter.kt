/*
 * Runs one piano tile game on a screen. On attach it loads the prepared game data once and builds
 * the MIDI track, the player view, the tile sequencer and the practice session from it. It then
 * starts or resumes according to the current playback state. One conflated channel holds the
 * PlaybackState, which back presses, pausing, resuming and finishing all read and move forward. A
 * second conflated channel flags the end of playback, and completeGame waits for it before reading
 * the score. Tile callbacks count events, send rate events at thirds of the song and end the game
 * when the note limit is reached.
 */
package app.game.flow

import ads.callback.AdEventListener
import app.analytics.usecase.SendAnalyticsUseCase
import analytics.events4.AnalyticsEvent
import analytics.api.TrackableEvent
import app.category2.CategoryInfo
import app.util.indexOfOrNull
import ads.callback.TileSequencer
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.GameFailure
import app.dialog.DialogModel
import app.dialogs.ErrorReporter
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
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
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.billing6.GameConfig
import app.level.LevelContext
import app.songs2.SongData
import app.prilenix.PrileNixUseCase
import midi.processing.MidiTrackBuilder
import midi.playback.PurchaseRequest
import app.analytics.priority.MidiEvent
import app.navigation.OpenScreenRequest
import app.gameflow2.ResumeResult
import app.screen.data.PauseScreenData
import app.analytics12.Trigger
import app.piano2.PianoController
import app.piano2.PianoStore
import factories.PlaybackUseCase
import app.service.GamePlayer
import app.preferences.BooleanPreference
import audio3.AudioViewPresenter
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import domain.actions.SendPromoEventAction
import unlock.ResultBase
import app.exit.config.GameResult
import app.targeting.ShotTracker
import app.targeting.TargetEvent
import effect.UiState
import analytics.event2.GameRateEvent
import app.level.GameLevelStatistics
import app.gamescreen.TutorialScreenDataBase
import app.screen.data3.SerializableSongModel
import app.navigation2.Screen
import app.song.Song
import app.preferences2.BaseUseCase2
import app.preferences2.MaxTileCountUseCase
import app.flowutil.orZero
import java.util.concurrent.atomic.AtomicInteger
import usecase.invoke

/**
 * Subclasses fill in failure handling, the pause screen, restart detection and what happens with
 * the result. The player and the sequencer are given this presenter as their callback, so tile,
 * end and dialog events arrive here.
 */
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
        // The error reporter shows failures on the game's own error view, so it is no presenter delegate.
        : AudioViewPresenter<PianoController, ViewT>(audioProcessor, false, listOf()), ScreenContract<ViewT>, AdEventListener, GamePlayer.PlayerCallback, DialogModel {

    // A session starts at NOT_STARTED and goes to STARTING on the first start. PAUSED, RESUMING
    // and RESUMED follow around the pause screen. FINISHING is set by completeGame and makes later
    // finishGame calls return early.
    enum class PlaybackState { NOT_STARTED, STARTING, RESUMING, RESUMED, PAUSED, FINISHING }

    private companion object

    // Conflated, so currentState reads the latest value and every new subscription first receives
    // the current state.
    private val stateSubject: BroadcastChannel<PlaybackState> = ConflatedBroadcastChannel(PlaybackState.NOT_STARTED)

    // Set only after the playback use case succeeds in setupGame, and disposed in onDestroy.
    private var practiceSession: PurchaseRequest? = null

    // The MIDI data, sequencer and player are all set in setupGame and are null before it, so
    // every call through them uses safe access and does nothing until loading succeeds.
    private var midiData: MidiTrackBuilder? = null

    private var sequencer: TileSequencer? = null

    private var midiPlayer: PianoStore? = null

    // Tile count set by countNoteEvents and used as the denominator of every progress fraction.
    private var totalEventCount: Int = 0

    // Lazy, so the use case runs only on the first tile. A failed lookup means no limit, which is
    // Int.MAX_VALUE.
    private val noteCountLimit: Lazy<Int> = lazy { maxTileCountUseCase().getOrElse(Int.MAX_VALUE) }

    // Raised once per tile in onTileChanged and read by prepareView to restore the progress bar
    // after a reattach.
    private val eventCounter = AtomicInteger()

    // Event counts at which an intermediate rate event is sent
    private lateinit var noteEventNumbersToSendIntermediateRateEvent: List<Int>

    // Starts false and becomes true through markFinished. Because the channel is conflated, a
    // subscriber that opens after the flag is set sees true at once.
    private val finishedSubject: BroadcastChannel<Boolean> = ConflatedBroadcastChannel(false)

    // Set only by setupGame. loadGame treats its initialization as proof that loading is done. The
    // data accessors at the end of the class throw if they are read before this is set.
    protected lateinit var gameData: BaseGameDataT
        private set

    protected abstract suspend fun handleCriticalFailure(failure: Failure)

    protected abstract fun resumeMidi()

    protected abstract fun pauseOnBack()

    protected abstract suspend fun onGameFinished(activePiano: GameResult, resume: Boolean): Either<Failure, Unit>

    protected abstract fun getPauseScreen(): AnalyticsEvent

    // Returns success without any action when already paused, so a second request cannot open a
    // second pause screen. Otherwise playback is halted before the pause screen opens with the
    // trigger and the current song.
    protected suspend fun pauseGame(reason: Trigger): Either<Failure, Unit> {
        if (currentState() == PlaybackState.PAUSED) return successUnit
        pausePlayback()

        val failure = PauseScreenData(reason, songConfig())

        return openScreen(getPauseScreen(), failure)
    }

    // Wraps the event and its optional payload in a Screen and hands it to the navigator.
    protected suspend fun openScreen(clickedType: AnalyticsEvent, failure: SerializableSongModel? = null): Either<Failure, Unit> {
        val request = Screen(clickedType, failure)
        return screenNavigator.run(OpenScreenRequest.ScreenRequestInput(request))
    }

    protected suspend fun openScreenRequest(request: Screen<*, *>): Either<Failure, Unit> {
        return screenNavigator.run(OpenScreenRequest.ScreenRequestInput(request))
    }

    // Suspends until the playback reports that it has finished
    private suspend fun awaitFinished() {
        // Opens a fresh subscription, which starts from the current value, and suspends until a
        // true arrives. first cancels the subscription once it matches.
        finishedSubject.openSubscription().consumeAsFlow().first { it == true }
    }

    protected abstract fun isRestart(): Boolean

    // A wrong tap and a missed tile give the same medium vibration. Hits in showPopup give a light
    // one.
    override fun onWrongTileTapped() {
        vibrationEffect(HapticStrength.MEDIUM)
    }

    override fun onTileMissed() {
        vibrationEffect(HapticStrength.MEDIUM)
    }

    override fun onStart() {
        sequencer?.pause()
    }

    override fun onPause() {
        sequencer?.start()
    }

    override fun onOrientationChanged() {}

    override fun onDialogPositiveClick() {}

    override fun onDialogNegativeClick() {}

    override fun finish() {
        repeatingVibrationEffect()
    }

    override fun onCancelMotionEvent() {
        vibrateUseCase()
    }

    override fun showLoading() {
        vibrateUseCase()
    }

    override fun showError() {}

    override fun setMuted(muted: Boolean) {
        stateSubject.trySend(PlaybackState.RESUMED)
    }

    // Only a ResumeResult received while paused resumes the game. Any other result or state is
    // ignored.
    override fun showItem(result: ResultBase, requestCode: Int) {
        if (result is ResumeResult) {
            if (currentState() == PlaybackState.PAUSED) {
                resumeGame()
            }
        }
    }

    // Only true finishes the game. It counts as a success, so completeGame also waits the fixed
    // 400 ms.
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            finishGame(true)
        }
    }

    // The board reports the end once the last tile has scrolled past the target line.
    override fun onEnd() {
        markFinished()
    }

    override fun attachView(view: ViewT) {
        // The base class runs first, so view is set before bindView and loadGame read it.
        super.attachView(view)
        bindView()

        launch {
            loadGame()
        }
    }

    protected open fun bindView() {}

    protected open fun onAppForeground() {
        launch {
            loadGame()
        }
    }

    protected open suspend fun loadGame(): Either<Failure, Unit> {
        // attachView and onAppForeground both call this. Once gameData is set, loading does not
        // repeat and only starting or resuming runs again.
        if (this::gameData.isInitialized) return startOrResume()

        // If no view is attached, setup is skipped and success is returned with gameData still
        // unset, so the next call loads again. A failure is shown by the error reporter and
        // returned. On success, finishIfRequested may set FINISHING before startOrResume, so a
        // game already marked finished only restores its view and player.
        return preparedGameDataUseCase.executeOrDefault(Unit)
            .flatMapSuspending { loadedData -> view?.let { setupGame(it, loadedData) } ?: successUnit }
            .peekFailureSuspending(errorPresenterDelegate::showErrorMessage)
            .flatMapSuspending {
                finishIfRequested()
                startOrResume()
            }
    }

    private suspend fun setupGame(view: ViewT, loadedData: BaseGameDataT): Either<Failure, Unit> {
        // Assigned first because the MIDI setup and prepareView read gameData. If a later step
        // fails, the fields set before it stay set.
        gameData = loadedData
        audioProcessor.handleStart(loadedData.progress)

        return prepareMidiData(loadedData).flatMapSuspending { midiData ->
            this.midiData = midiData
            val player = createPlayer(view)
            midiPlayer = player
            // The sequencer hands the tiles to the player and reports each tile to this presenter.
            val tileSequencer = TileSequencer(loadedData.history, midiData, player).apply { setListener(this@PlayPresenter) }
            sequencer = tileSequencer
            // The session exists only once the playback use case succeeds. Only then are the tiles
            // counted, and a failure in either step fails the whole setup.
            midiProcessorHelper(PlaybackUseCase.PlaybackRequest(loadedData.name, loadedData.history, tileSequencer))
                .flatMap { session ->
                    practiceSession = session
                    countNoteEvents()
                }
        }
    }

    private suspend fun prepareMidiData(loadedData: BaseGameDataT): Either<Failure, MidiTrackBuilder> {
        // The flag from the use case is the second constructor argument. If the flag lookup fails,
        // no track is built.
        return prileNixUseCase.executeOrDefault(Unit).map { prileNixEnabled: Boolean ->
            MidiTrackBuilder(loadedData.history, prileNixEnabled, false)
        }
    }

    private fun createPlayer(view: ViewT): PianoStore {
        // The view creates the player, and this presenter is set as its callback.
        val player = view.createItemView(shouldDisablePromoIfEnabled)
        player.setCallback(this)
        return player
    }

    private suspend fun startOrResume(): Either<Failure, Unit> {
        // NOT_STARTED runs the first-song use case unless this is a restart, then enters STARTING.
        // STARTING repeats the same steps without that use case. RESUMED means the game was
        // running when the app came back, so the player restarts and the pause screen opens with
        // the FOREGROUND trigger. The remaining states only restore the view and the player.
        return when (currentState()) {
            PlaybackState.NOT_STARTED -> {
                if (!isRestart()) {
                    val invocation = firstSongStartedUseCase.inScope(androidx.media.a_2.e())
                    invocation.input(FirstSongGameScreenUseCase.SongParams(songConfig(), categoryName(), initData.source))
                    invocation.start()
                }
                prepareView()
                stateSubject.trySend(PlaybackState.STARTING)
                resumeMidi()
                successUnit
            }
            PlaybackState.STARTING -> {
                prepareView()
                stateSubject.trySend(PlaybackState.STARTING)
                resumeMidi()
                successUnit
            }
            PlaybackState.RESUMED -> {
                prepareView()
                startPlayer()
                pauseGame(Trigger.FOREGROUND)
            }
            PlaybackState.RESUMING, PlaybackState.PAUSED, PlaybackState.FINISHING -> {
                prepareView()
                startPlayer()
                successUnit
            }
        }
    }

    // Re-enables the advertising that onCreate disabled and disposes the practice session.
    open fun onDestroy() {
        enableAdvertisingUseCase()
        practiceSession?.dispose()
    }

    override fun detachView() {
        // The player, the sequencer and any vibration are stopped before the base class detaches
        // the view.
        midiPlayer?.start2()
        sequencer?.pause()
        vibrateUseCase()
        super.detachView()
    }

    override fun showPopup(hit: TargetEvent, item: UiState) {
        vibrationEffect(HapticStrength.LIGHT)
    }

    override fun onTileChanged() {
        // With 90 tiles the thresholds are 30 and 60. Count 30 is at index 0 and sends rate event
        // 1, and count 60 sends rate event 2. Event 3 comes from finishGame. The progress update
        // runs in its own coroutine.
        val currentEventCounter = eventCounter.incrementAndGet()
        val eventIndex = noteEventNumbersToSendIntermediateRateEvent.indexOfOrNull(currentEventCounter)

        if (eventIndex != null) {
            sendRateEvent(eventIndex + 1)
        }

        launch {
            updateProgress(currentEventCounter)
        }

        // getRequiredNoteCount is 0 without a score tracker. Under the default Int.MAX_VALUE limit
        // the game never finishes here.
        if (noteCountLimit.value <= getRequiredNoteCount()) {
            finishGame(false)
        }
    }

    protected abstract fun exitGame()

    override fun onAdShown(event: MidiEvent, time: Long) = Unit

    // Disables advertising for the lifetime of the game, paired with onDestroy.
    open fun onCreate() {
        disableAdvertisingUseCase()
        sendReadyToPromoEvent()
    }

    override fun onBackPressed() {
        // Before the start the back press leaves the game. While starting, subclasses decide.
        // While running, it opens the pause screen. When paused or finishing, it does nothing.
        when (currentState()) {
            PlaybackState.NOT_STARTED -> exitGame()
            PlaybackState.STARTING -> pauseOnBack()
            PlaybackState.RESUMING, PlaybackState.RESUMED -> {
                view?.launch {
                    pauseGame(Trigger.BACK_BUTTON)
                }
            }
            PlaybackState.PAUSED, PlaybackState.FINISHING -> Unit
        }
    }

    protected fun sendAnalyticsEvent(item: TrackableEvent): Either<Failure, Unit> {
        return sendAnalyticsEventUseCase(item)
    }

    private fun updateProgress(index: Int) {
        // The fraction of tiles done, for example 45 of 90 gives 0.5.
        view?.setVolume(index.toFloat() / totalEventCount)
    }

    protected fun markFinished() {
        finishedSubject.trySend(true)
    }

    private fun finishIfRequested() {
        // Only a stored value of true moves the state to FINISHING.
        if (gameFinishedStateHolder.enabled == true) {
            stateSubject.trySend(PlaybackState.FINISHING)
        }
    }

    private fun sendRateEvent(eventNumber: Int): Either<Failure, ShotTracker> {
        // The event is sent only when a score tracker exists. Otherwise the failure is returned
        // and nothing is sent. The result of the analytics call is dropped.
        return getScore().peekSuccess { score ->
            sendAnalyticsEvent(GameRateEvent(eventNumber, 3, score.peakHitRatio, score.peakOtherRatio, createSongProvider()))
        }
    }

    private fun getScore(): Either<Failure, ShotTracker> {
        val score = midiPlayer?.scoreTracker
        if (score != null) {
            return Either.Right(score)
        }
        return Either.Left(GameFailure.ScoreTrackerNotInitializedFailure)
    }

    private fun finishGame(success: Boolean) {
        // Without an attached view nothing happens. The FINISHING check inside the coroutine makes
        // repeated calls, such as the limit check on every later tile, return once completeGame
        // has started.
        val currentView = view ?: return

        currentView.launch {
            if (currentState() == PlaybackState.FINISHING) return@launch

            sendRateEvent(3)

            completeGame(false, success).peekFailureSuspending(::handleCriticalFailure)
        }
    }

    protected suspend fun completeGame(resume: Boolean, waitForPlayback: Boolean): Either<Failure, Unit> {
        // FINISHING is set before any suspension, so back presses and further finishGame calls are
        // ignored from here on. The progress bar is then filled to 1.
        stateSubject.trySend(PlaybackState.FINISHING)
        view?.stopPlayback()
        view?.setVolume(1.0f)

        if (waitForPlayback) {
            // The session stops its sequencer and waits a fixed 400 ms; without a session only the
            // wait is left.
            practiceSession?.awaitDelay(400L) ?: delay(400L)
        }

        // Suspends until markFinished runs, from onEnd or from the completion coroutine in
        // startPlayback. Until then the result is never built.
        awaitFinished()

        // The last flag is true only when the score equals the projected score, for example 900
        // and 900. Without a score tracker the failure is returned and onGameFinished is not
        // called.
        return getScore().flatMapSuspending { score ->
            val result = GameResult(score.score, score.accuracyTier, score.projectedScore(),
                    score.score == score.projectedScore())
            onGameFinished(result, resume)
        }
    }

    protected open fun countNoteEvents(): Either<Failure, Unit> {
        val session = midiData
            ?: return Either.Left(GameFailure.MidiProcessorHelperNotInitializedFailure)

        // One event for each tile, the note-ons of the primary track.
        val eventCount = session.noteMap.size

        // Uses integer division. With 10 tiles the thresholds are 3 and 6. With 0 tiles both are
        // 0, and the counter, which starts at 1, never reaches them.
        noteEventNumbersToSendIntermediateRateEvent = (1 until 3).map { it * eventCount / 3 }
        totalEventCount = eventCount
        return successUnit
    }

    protected open fun pausePlayback() {
        // The guard keeps a second call from pausing again. The player, sequencer and audio stop
        // before the view is told.
        if (currentState() == PlaybackState.PAUSED) return

        stateSubject.trySend(PlaybackState.PAUSED)
        midiPlayer?.pause()
        sequencer?.pause()
        audioProcessor.stop()
        view?.onPlaybackPaused()
    }

    protected fun startPlayback() {
        // Loads the song into the audio processor along with the sequencer. The coroutine flags
        // the end once the session completes. Without a session the safe call skips the wait and
        // the end is flagged at once.
        audioProcessor.load(gameData.history, this, sequencer)
        audioProcessor.play()
        launch {
            practiceSession?.awaitCompletion()
            markFinished()
        }
    }

    protected open fun startPlayer() {
        midiPlayer?.resume()
    }

    protected fun resumeGame() {
        // RESUMING is set at once, but the actual restart waits for the view's completion
        // listener. If the game was paused again by then, the listener does nothing.
        stateSubject.trySend(PlaybackState.RESUMING)
        view?.finishScreen()
        view?.setCompletionListener {
            if (currentState() != PlaybackState.PAUSED) {
                stateSubject.trySend(PlaybackState.RESUMED)
                hideHints()
                audioProcessor.resume()
                sequencer?.start()
                midiPlayer?.resume()
            }
        }
    }

    protected open fun prepareView() {
        view?.showPaywall(gameData.currentState)
        view?.onAudioProcessorChanged(audioProcessor, true, 20)
        view?.showEmptyState()
        view?.resetState()
        view?.dismissDialog()
        view?.hideEmptyState()

        // Restores the progress from the tile counter, so a reattach keeps its place.
        val progress = eventCounter.get().toFloat() / totalEventCount
        view?.setVolume(progress)

        // The view computes a scale from the track's key range, and the scale is 1 without MIDI
        // data. setProgress gets the reciprocal, for example a scale of 2 gives 0.5.
        val keysScale = midiData?.range?.let { view?.calculateScore(it) } ?: 1.0f
        view?.setProgress(1 / keysScale)

        // Speed changes go to the player. View errors become an ExceptionFailure that is passed to
        // handleCriticalFailure.
        view?.setSeekListener { speed -> midiPlayer?.setSpeed(speed) }
        view?.setErrorListener { error ->
            launch {
                handleCriticalFailure(Failure.ExceptionFailure(error))
            }
        }
    }

    protected open fun hideHints() {
        view?.onPlaybackStopped()
    }

    protected fun currentScreenData(): ScreenDataT = initData

    // The cast holds because stateSubject is created as a ConflatedBroadcastChannel.
    protected fun currentState(): PlaybackState = (stateSubject as ConflatedBroadcastChannel<PlaybackState>).value

    // Each call opens a new subscription that starts with the current state, and the caller must
    // cancel it.
    protected fun stateUpdates(): ReceiveChannel<PlaybackState> = stateSubject.openSubscription()

    protected fun levelInfo(): SongData = gameData.status

    protected fun songConfig(): Song = levelInfo().song

    protected fun categoryInfo(): CategoryInfo? {
        return levelInfo().categoryInfo
    }

    // Empty when the level has no category.
    protected fun categoryName(): String = levelInfo().categoryInfo?.name.orEmpty()

    protected fun hasTiles(): Boolean = songConfig().notes.isNotEmpty()

    // Statistics sent with the rate events; null when the game keeps none.
    protected open fun createSongProvider(): GameLevelStatistics? = null

    // 0 when no score tracker exists yet.
    protected fun getRequiredNoteCount(): Int = getScore().getOrNull()?.eventCount.orZero()
}
