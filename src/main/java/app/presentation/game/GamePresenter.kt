/*
 * Runs a piano-tile game level with lives on top of the shared PlayPresenter. While the song
 * plays, a wrong tap or missed tile costs a life, updates the life icon and can start a timed
 * immunity window; running out of lives pauses playback and opens a game fail screen. Results from
 * the fail screen, the pause screen and the skip-level offer come back through showItem, which can
 * refill lives and resume, restart the level with new progress data, or leave the game. When a
 * level finishes, the result is reported, an interstitial may be shown to non-premium users, and
 * the completion screen is opened, sometimes with a mystery box screen. The result is parked in
 * the session holder while the ad runs, so loadGame can finish from it instead of reloading the
 * level.
 */
package app.presentation.game

import ads.usecase.AdvtLoadUseCase
import ads.usecase.ShowInterstitialUseCase
import analytics.event.AdvtRequest
import app.analytics.usecase.SendAnalyticsUseCase
import analytics.event2.ExitFromGameFlowEvent
import analytics.event2.GameScreenEvent
import analytics.event2.ShowEvent
import app.gamescreen.usecase.FirstSongGameScreenUseCase
import app.gamescreen.usecase.SongsGameScreenUseCase
import app.piano2.PianoController
import jalvitor.JalviTorUseCase
import app.result.Outcome
import popup.completesplit.ShowCompleteValdeRelUseCase
import app.flow.pipeline.flatMapSuspending
import app.flowutil.orFalse
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.successUnit
import app.flow.pipeline.getOrNull
import app.category2.CategoryInfo
import usecase.invoke
import app.either.Either
import app.dialogs.ErrorReporter
import analytics3.FlowEvent
import app.experiment.ExperimentVariant
import app.game.flow.PlayPresenter
import app.game.screens.ScreenType
import app.onboarding3.ShouldShowInterstitialUseCase
import app.gameflow.GameLivesUseCase
import app.inject3.FeatureGameFailUseCase
import inject.presenters.SongFinishUseCase
import app.exit.config.GameResult
import app.gamescreen.GameScreenData
import app.targeting.TargetEvent
import app.level.GameLevelStatistics
import app.level.ImmortalGameData
import app.gameevent.GameEvent
import di.singletons.SessionHolder
import app.flowutil.isTrue
import app.library.HapticClearUseCase
import app.library.HapticFeedbackUseCase
import app.library.HapticTapUseCase
import app.prilenix.PrileNixUseCase
import factories.PlaybackUseCase
import app.purchase.GiftAvailabilityUseCase
import app.navigation.OpenScreenAction
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreensUseCase
import app.preferences.BooleanPreference
import app.providers.HasPremium
import progressid.ProgressId
import domain.actions.ResolveAction
import domain.actions.ResetResolverAction
import domain.actions.SendPromoEventAction
import app.gameflow2.GameFailScreenAction
import app.gameflow2.GameFailScreenEffect
import app.gameflow2.GameFailScreenResult
import app.gameflow2.GameFlowActions
import app.screen.data.CompleteScreenData
import app.screen.data.CompleteSplitScreenData
import app.screen.data.GameFailScreenData
import app.screen.data.MysteryBoxScreenData
import unlock.ResultBase
import app.navigation2.Screen
import analytics.events4.AnalyticsEvent
import eltara.FeatureEltaRaUseCase
import app.audio.PopToScreenUseCase
import app.providers.factories.SoundLoadUseCase
import analytics.events6.GameFailEvent
import app.reward.model.StarsAward
import effect.UiState
import app.analytics12.Trigger
import app.preferences2.MaxTileCountUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Most dependencies are handed to PlayPresenter under other names; only the ones kept as private
 * vals are used directly in this class, and shouldDisablePromoIfEnabled is fixed to false here.
 */
internal class GamePresenter(
    screenData: GameScreenData,
    audioProcessor: PianoController,
    private val gameInterstitialStateHolder: SessionHolder,
    getPreparedGameDataUseCase: GameLivesUseCase,
    disablePromos: ResolveAction,
    enablePromos: ResetResolverAction,
    private val popToSelrovex: PopToScreenUseCase,
    pushScreenUseCase: OpenScreenRequest,
    private val pushScreens: OpenScreensUseCase,
    getMaxTilesCount: MaxTileCountUseCase,
    sendAnalytics: SendAnalyticsUseCase,
    sendSongStartedAnalyticsEvent: FirstSongGameScreenUseCase,
    private val sendSongFailedAnalyticsEvent: SongsGameScreenUseCase,
    private val isMysteryBoxReadyForSong: GiftAvailabilityUseCase,
    private val finishGameUseCase: SongFinishUseCase,
    performHapticFeedback: HapticFeedbackUseCase,
    startLightRepeatedHapticFeedback: HapticTapUseCase,
    stopHapticFeedback: HapticClearUseCase,
    private val loadCompleteSoundsAsyncIfNeeded: SoundLoadUseCase,
    private val getGameFailType: FeatureGameFailUseCase,
    private val popScreenAndPushAsync: OpenScreenAction,
    private val isEltaRaEnabledUseCase: FeatureEltaRaUseCase,
    getMidiProcessorHelper: PlaybackUseCase,
    arePrileNixEnabled: PrileNixUseCase,
    errorPresenterDelegate: ErrorReporter,
    private val takeStarsAward: JalviTorUseCase<StarsAward>,
    private val loadInterstitial: AdvtLoadUseCase,
    private val showInterstitialWithGracePeriodSupport: ShowInterstitialUseCase,
    private val shouldShowInterstitialAtCurrentLevel: ShouldShowInterstitialUseCase,
    private val hasPremiumUseCase: HasPremium,
    sendReadyToPromoEvent: SendPromoEventAction,
    private val shouldShowCompleteValdeRel: ShowCompleteValdeRelUseCase,
    private val gameFinishedStateHolder: BooleanPreference,
) :
    PlayPresenter<GameView, GameScreenData, ImmortalGameData>(
        initData = screenData,
        audioProcessor = audioProcessor,
        preparedGameDataUseCase = getPreparedGameDataUseCase,
        maxTileCountUseCase = getMaxTilesCount,
        sendAnalyticsEventUseCase = sendAnalytics,
        vibrationEffect = performHapticFeedback,
        repeatingVibrationEffect = startLightRepeatedHapticFeedback,
        vibrateUseCase = stopHapticFeedback,
        screenNavigator = pushScreenUseCase,
        disableAdvertisingUseCase = disablePromos,
        enableAdvertisingUseCase = enablePromos,
        firstSongStartedUseCase = sendSongStartedAnalyticsEvent,
        midiProcessorHelper = getMidiProcessorHelper,
        prileNixUseCase = arePrileNixEnabled,
        errorPresenterDelegate = errorPresenterDelegate,
        shouldDisablePromoIfEnabled = false,
        sendReadyToPromoEvent = sendReadyToPromoEvent,
        gameFinishedStateHolder = gameFinishedStateHolder,
    ),
    GameModel {

    val currentScreen: AnalyticsEvent = AnalyticsEvent.Game
    // Sent with the show event when the view attaches.
    private val entrySource = screenData.source

    // The same request value is used both to preload and to show the interstitial.
    private val gameSource: AdvtRequest = ScreenType.GAME

    // A conflated channel keeps only the latest state, and a new subscription receives that latest
    // value at once. So a respawn waiter that subscribes after the overlay already hid sees HIDING
    // immediately.
    private val overlayStateQueue: BroadcastChannel<OverlayState> = ConflatedBroadcastChannel()

    // Read once from the incoming progress and 0 on a first start; RESTART passes it increased by
    // one into the next screen data.
    private val levelNumber: Int = screenData.gameProgress?.respawnCount ?: 0

    // Raised on every CONTINUE and carried into restart data and into the level statistics.
    private var currentLevelIndex: Int = screenData.gameProgress?.restartCount ?: 0

    // Stays active for the length of the immunity delay; while it runs, mistakes cost no life and
    // start no new delay.
    private var releaseJob: Job? = null

    // Stays 0 until loadGame succeeds and fills it to maxLives; it is always clamped to
    // 0..maxLives.
    private var lives = 0

    // Counts mistakes since the last load, continue or dismiss, and decides whether the skip-level
    // button is shown.
    private var mistakeCount = 0

    private suspend fun loadAndShowInterstitial(result: GameResult) {
        if (isPremiumUser()) return

        // A failed or null answer counts as false, so on any error no ad is shown.
        if (shouldShowInterstitialAtCurrentLevel.executeOrDefault(Unit).getOrNull().orFalse()) {
            // Keeps the result so the game can still be finished if the ad interrupts the flow.
            gameInterstitialStateHolder.session = result
            showInterstitialWithGracePeriodSupport.executeOrDefault(gameSource)
            // Cleared once the show call returns, so a later loadGame reloads the level normally.
            gameInterstitialStateHolder.session = null
        }
    }

    // Mystery box readiness is checked with hasTiles() before playback is paused and the result
    // route is built.
    private suspend fun finishGameWithResults(result: GameResult): Either<Failure, Unit> {
        val isMysteryBoxReady = isMysteryBoxReadyForSong.executeOrDefault(hasTiles()).getOrNull().orFalse()
        pausePlayback()
        val resultRoute = buildGameResult(result)
        // When the mystery box is ready, its screen is opened on top of the result screen.
        return if (isMysteryBoxReady) {
            pushScreens.execute(arrayOf(
                resultRoute,
                Screen(
                    AnalyticsEvent.MysteryBox,
                    MysteryBoxScreenData(ProgressId.Song(songConfig().id)),
                ),
            ))
        } else {
            openScreenRequest(resultRoute)
        }
    }

    // Reports the failed song, pauses playback and pops back to the screen named by the receiver.
    // Only PAUSE_SCREEN and GAME_FAIL_SCREEN also send an exit event; GAME sends none.
    private fun FlowEvent.closeScreen() {
        val params = SongsGameScreenUseCase.SongsParams(songConfig(), categoryName(), createSongProvider())
        val request = sendSongFailedAnalyticsEvent.inScope(androidx.media.a_2.e())
        request.input(params)
        request.start()
        pausePlayback()
        popToSelrovex(this)
        val exitType = when (this) {
            FlowEvent.PAUSE_SCREEN -> ExitFromGameFlowEvent.RESULT_PAUSE
            FlowEvent.GAME_FAIL_SCREEN -> ExitFromGameFlowEvent.RESULT_FAIL
            else -> null
        }
        if (exitType != null) {
            sendAnalyticsEvent(ExitFromGameFlowEvent(exitType))
        }
    }

    // An error or a missing value counts as not premium.
    private fun isPremiumUser(): Boolean = hasPremiumUseCase.execute().getOrNull().orFalse()

    private val maxLives: Int
        get() = gameData.maxLives

    // False before the first delay has been started.
    private val isTileFailJobActive: Boolean
        get() = releaseJob?.isActive.isTrue()

    // Chooses the split completion screen only when that check succeeds with true; on any other
    // answer it opens the regular completion screen.
    private suspend fun buildGameResult(result: GameResult): Screen<*, *> =
        if (shouldShowCompleteValdeRel.executeOrDefault(Unit).getOrNull().orFalse()) {
            Screen(AnalyticsEvent.CompleteSplit, CompleteSplitScreenData(result.starsCount))
        } else {
            // The fourth flag is true only when the score is strictly above starsReward: 120
            // against 100 gives true, while 100 against 100 gives false. A missing category info
            // falls back to id 0 with the category name.
            Screen(
                AnalyticsEvent.Complete,
                CompleteScreenData(
                    songConfig().id,
                    songConfig().name.orEmpty(),
                    hasTiles(),
                    result.score > songConfig().starsReward,
                    result.score,
                    result.starsCount,
                    categoryInfo() ?: CategoryInfo(0, categoryName()),
                ),
            )
        }

    /**
     * Takes a life for a mistake made while the song is playing. With lives left the overlay
     * is shown, otherwise the song is stopped and the game fail flow starts.
     */
    private fun checkLivesAndContinue() {
        // Mistakes made while the game is paused or still loading are ignored.
        if (currentState() == PlayPresenter.PlaybackState.RESUMING ||
            currentState() == PlayPresenter.PlaybackState.RESUMED
        ) {
            // During the immunity delay no life is taken and the mistake is not counted.
            if (!isTileFailJobActive) {
                // For example, 1 life drops to 0 and takes the fail path. A clamp at 0 means a
                // late mistake can never make lives negative.
                mistakeCount++
                lives = (lives - 1).coerceIn(0, maxLives)

                updateLifeIndicator()

                if (lives > 0) {
                    view?.hideOverlay()
                    // SHOWING is sent before the overlay is shown, so a respawn waiter only reacts
                    // to the following HIDING.
                    overlayStateQueue.trySend(OverlayState.SHOWING)
                    view?.showDecreaseLifeOverlay()
                } else {
                    pausePlayback()
                    handleGameFailType()
                }
            }
            // This runs even during immunity, but showTileFailure then does nothing. With no lives
            // left no delay starts, because the fail screen takes over.
            if (lives > 0) {
                showTileFailure(GameEvent.ResetReason.TILE_FAIL)
            }
            updateEltaRaButton()
        }
    }

    /**
     * Opens the game fail screen that matches the configured fail type.
     */
    private fun handleGameFailType() {
        // Runs in the view scope, so nothing opens without a view; if the fail-type lookup fails,
        // no fail screen is opened.
        view?.launch {
            getGameFailType.executeOrDefault(Unit).flatMapSuspending { failType ->
                val failScreenData = GameFailScreenData(
                    GameFailEvent.GameFailSource.GAME,
                    songConfig().id,
                    songConfig().name.orEmpty(),
                    categoryName(),
                )
                // The fail screen data is the same for both variants; only the target screen
                // differs.
                val screen = when (failType) {
                    ExperimentVariant.OLD -> AnalyticsEvent.GameFail
                    ExperimentVariant.NEW -> AnalyticsEvent.GameFailNew
                }
                openScreen(screen, failScreenData)
            }
        }
    }

    // Looks up the immunity setting for the reason. Only Enabled entries show feedback and start
    // the delay; any other entry leaves mistakes counting at once.
    private fun showTileFailure(type: GameEvent.ResetReason) {
        if (isTileFailJobActive.not()) {
            val resetDelay = gameData.immortalModeData.entries[type]
            if (resetDelay is GameEvent.Enabled) {
                val durationMillis = resetDelay.durationMillis
                applyTileFailFeedback(type, durationMillis)
                // Further mistakes are ignored until this delay has passed.
                releaseJob = launch {
                    delay(durationMillis)
                }
            }
        }
    }

    private fun applyTileFailFeedback(
        type: GameEvent.ResetReason,
        durationMillis: Long,
    ) {
        // TILE_FAIL shows the immunity overlay for the full duration right away.
        when (type) {
            GameEvent.ResetReason.TILE_FAIL -> view?.showImmortalOverlay(durationMillis)
            // Waits for the overlay to hide and shows the rest of the delay.
            GameEvent.ResetReason.RESPAWN -> launch {
                // For example, with a 2000 ms duration and the life overlay hiding after 500 ms,
                // the immunity overlay is shown for 1500 ms.
                val startTime = System.currentTimeMillis()
                val state = withTimeoutOrNull(durationMillis) {
                    overlayStateQueue.openSubscription()
                        .consumeAsFlow()
                        .first { it == OverlayState.HIDING }
                }
                // A null here means the overlay never hid within the duration, so no immunity
                // overlay is shown at all.
                if (state != null) {
                    view?.showImmortalOverlay(durationMillis - (System.currentTimeMillis() - startTime))
                }
            }
        }
    }

    /**
     * Shows the share of remaining lives out of [maxLives].
     */
    private fun updateLifeIndicator() {
        // Example: 3 lives out of 4 gives 0.75, which is THREE. Only full lives reach FULL, and
        // 0 lives gives EMPTY.
        val lifeLevel = lives / maxLives.toFloat()
        // With maxLives at 0, lives is clamped to 0, and 0 divided by 0f is NaN. NaN fails every
        // comparison, so the icon shows EMPTY.
        view?.setLifeIcon(
            when {
                lifeLevel >= lifeLevelFraction(5) -> LifeIconState.FULL
                lifeLevel >= lifeLevelFraction(4) -> LifeIconState.THREE
                lifeLevel >= lifeLevelFraction(3) -> LifeIconState.TWO
                lifeLevel >= lifeLevelFraction(2) -> LifeIconState.ONE
                else -> LifeIconState.EMPTY
            },
        )
    }

    /**
     * Shows the skip level option once the feature is enabled and at least one mistake was made.
     */
    private fun updateEltaRaButton() {
        // Runs in the view scope; if the feature check fails, the button is left as it was. The
        // argument passed to showContinueButton is true only for users without premium.
        view?.launch {
            isEltaRaEnabledUseCase.execute().peekSuccess { isEnabled ->
                if (isEnabled && mistakeCount >= 1) {
                    view?.showContinueButton(!isPremiumUser())
                } else {
                    view?.hideRevive()
                }
            }
        }
    }

    // Both the premium continue and the Navigate effect from the skip offer end up here, going
    // through the base completeGame.
    private fun resumeFromOverlay() {
        view?.launch {
            completeGame(true, false)
        }
    }

    // Wrong taps and missed tiles share the same life logic; a missed tile runs the base handling
    // first.
    override fun onWrongTileTapped() {
        checkLivesAndContinue()
    }

    // Leaves the game without the failed-song analytics that closeScreen sends.
    override suspend fun handleCriticalFailure(failure: Failure) {
        pausePlayback()
        popToSelrovex(FlowEvent.GAME_INTERNAL_FAILURE)
    }

    // Complete sounds are requested before the finish use case runs. If that use case fails, the
    // ad and navigation are skipped and its failure is returned.
    override suspend fun onGameFinished(result: GameResult, isSkipped: Boolean): Either<Failure, Unit> {
        loadCompleteSoundsAsyncIfNeeded.execute(SoundLoadUseCase.Input(result.starsCount, result.score))
        // A skipped level counts as completed with three stars.
        val finalResult = if (isSkipped) GameResult.copy(result, 0, 3, 0, false, 13) else result
        val params = SongFinishUseCase.SongFinishParams(levelInfo(), finalResult, createSongProvider(), isSkipped)
        return finishGameUseCase.executeOrDefault(params).flatMapSuspending {
            loadAndShowInterstitial(finalResult)
            finishGameWithResults(finalResult)
        }
    }

    // Only users without premium have the interstitial preloaded, in the view scope.
    override fun onViewAttached() {
        super.onViewAttached()
        sendAnalyticsEvent(GameScreenEvent(ShowEvent.SHOW, entrySource))

        if (isPremiumUser().not()) {
            view?.launch {
                loadInterstitial.executeOrDefault(gameSource)
            }
        }
    }

    // Identical to exitGame: pause, then pop back to the game entry point without analytics.
    override fun pauseOnBack() {
        pausePlayback()
        popToSelrovex(FlowEvent.GAME)
    }

    override fun getPauseScreen(): AnalyticsEvent = AnalyticsEvent.GamePause

    override fun onPauseClicked() {
        // pauseGame suspends, so it is launched in the presenter's own scope rather than the
        // view's.
        launch {
            pauseGame(Trigger.BUTTON)
        }
    }

    override fun exitGame() {
        pausePlayback()
        popToSelrovex(FlowEvent.GAME)
    }

    override fun setMuted(muted: Boolean) {
        super.setMuted(muted)
        // Controls are shown again after muting, just as after a pause.
        showControls()
    }

    override fun showItem(
        result: ResultBase,
        requestCode: Int,
    ) {
        // Sorts the results coming back from the fail screen, fail actions and skip-offer effects;
        // anything else goes to the base class.
        when (result) {
            is GameFailScreenResult -> when (result.resultType) {
                GameFlowActions.CONTINUE -> {
                    currentLevelIndex++
                    mistakeCount = 0
                    // CONTINUE refills every life and resets mistakes, which hides the skip button
                    // before play resumes.
                    lives = maxLives.coerceIn(0, maxLives)
                    updateLifeIndicator()
                    updateEltaRaButton()
                    resumeGame()
                    view?.launch {
                        // Respawn immunity waits for the life overlay to hide and then shows only
                        // the time that is left.
                        showTileFailure(GameEvent.ResetReason.RESPAWN)
                    }
                }

                GameFlowActions.RESTART -> {
                    val retryScreenData = currentScreenData().withGameProgress(
                        GameScreenData.GameProgress(currentLevelIndex, levelNumber + 1),
                    )
                    // The finished flag is cleared before the game screen is replaced. The new
                    // screen data carries progress, so isRestart returns true there.
                    gameFinishedStateHolder.enabled = false
                    popScreenAndPushAsync.execute(Screen(AnalyticsEvent.Game, retryScreenData))
                }

                GameFlowActions.CANCEL -> FlowEvent.GAME_FAIL_SCREEN.closeScreen()
            }

            is GameFailScreenAction -> when (result) {
                // A Retry action closes the game as a pause exit.
                GameFailScreenAction.Retry -> FlowEvent.PAUSE_SCREEN.closeScreen()
            }

            is GameFailScreenEffect -> when (result) {
                is GameFailScreenEffect.Navigate -> resumeFromOverlay()
                is GameFailScreenEffect.Dismiss -> {
                    // Dismiss keeps the current lives but resets mistakes, so the skip button is
                    // hidden again before resuming.
                    mistakeCount = 0
                    updateEltaRaButton()
                    resumeGame()
                }
            }

            else -> super.showItem(result, requestCode)
        }
    }

    override fun onDialogNegativeClick() {
        // Closing from the dialog sends no exit event, because GAME maps to none.
        FlowEvent.GAME.closeScreen()
    }

    override suspend fun loadGame(): Either<Failure, Unit> {
        // A result parked during an interstitial means the level already ended. It is cleared
        // first and then finished, so the next load reloads normally.
        val pendingResult = gameInterstitialStateHolder.session
        if (pendingResult != null) {
            gameInterstitialStateHolder.session = null
            view?.launch {
                finishGameWithResults(pendingResult)
            }
            return successUnit
        }
        return super.loadGame()
            .peekSuccess {
                // Lives and mistakes are reset only when the base load succeeds; on failure they
                // keep their old values.
                lives = maxLives.coerceIn(0, maxLives)
                mistakeCount = 0
            }
    }

    override fun onTileMissed() {
        super.onTileMissed()
        checkLivesAndContinue()
    }

    override fun onDialogPositiveClick() {
        view?.launch {
            // Retries the whole load from the error dialog, including the check for a parked
            // result.
            loadGame()
        }
    }

    // Every pause path also refreshes the controls, the life icon and the skip button.
    override fun pausePlayback() {
        super.pausePlayback()
        showControls()

        updateLifeIndicator()
        updateEltaRaButton()
    }

    override fun bindView() {
        super.bindView()

        // The loading state is shown after the base binding, so it appears over the bound view.
        view?.showLoading()
    }

    override fun prepareView() {
        super.prepareView()
        // The pause button and the life icon are laid out from the score panel made above.
        view?.createGutterImage()
        view?.createLifeIcon()
    }

    override fun resumeMidi() {
        // Playback starts only when the view reports completion; without a view nothing starts.
        view?.setCompletionListener {
            view?.setupPauseButton()
            startPlayback()
        }
    }

    // A snapshot taken when called, so analytics and finish parameters get the lives as they are
    // at that moment.
    override fun createSongProvider(): GameLevelStatistics = GameLevelStatistics(
            currentLevelIndex,
            levelNumber,
            lives,
            maxLives,
        )

    override fun showPopup(hit: TargetEvent, item: UiState) {
        super.showPopup(hit, item)
        // A NoHit does nothing. A Skipped outcome gives back one life up to the maximum, so 3 of 4
        // becomes 4 and 4 stays 4; a Played outcome grants one star through the award use case in
        // the presenter scope.
        if (hit != TargetEvent.NoHit) {
            if (item is Outcome.Skipped) {
                lives = (lives + 1).coerceIn(0, maxLives)
                updateLifeIndicator()
            } else if (item is Outcome.Played) {
                val request = takeStarsAward.inScope(this)
                request.input(StarsAward(1))
                request.start()
            }
        }
    }

    // True whenever the screen was opened with progress data, as a RESTART does.
    override fun isRestart(): Boolean = currentScreenData().hasGameProgress

    override fun onOverlayHiding() {
        // Lets a pending respawn wait go on to show its immunity overlay.
        overlayStateQueue.trySend(OverlayState.HIDING)
    }

    override fun onContinueClicked() {
        // Premium users skip the offer and go straight to the completion path.
        if (isPremiumUser()) {
            resumeFromOverlay()
        } else {
            // The skip-level offer (a rewarded video) opens over the paused game; its reward comes
            // back as GameFailScreenEffect.Navigate (see showItem).
            view?.launch {
                pausePlayback()
                openScreen(AnalyticsEvent.EltaRa)
            }
        }
    }

    private enum class OverlayState {
        SHOWING,
        HIDING,
    }

    companion object {
        /**
         * Lower bound of each life level as a share of max lives. With five LifeIconState values
         * this gives 0, 0.25, 0.5, 0.75 and 1 for levels 1 to 5.
         */
        private fun lifeLevelFraction(level: Int): Float =
            (level - 1).toFloat() / (LifeIconState.values().size - 1)
    }
}
