/*
 * Presents the song completion screen: it passes most collaborators up to BaseSongPresenter,
 * reports the finished game and keeps a star count in pageNavigator up to date, using as an offset
 * the difference between resultStream's total and the session's current stars. The songs and next
 * buttons either navigate at once or, when selrovexSource succeeds with true, block input through
 * inputBlocker, record the target in pendingOption and open the save-progress screen. When
 * showItem later receives a ResumeResult, gameStateSource runs, the stored target is carried out
 * and pendingOption is cleared, so launchFollowUp has to come before that result for the deferred
 * navigation to happen.
 */
package app.completion

import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import analytics.completescreen.CompleteScreenEvent
import analytics.completescreen.GameEvent
import analytics.completescreen.UiAction
import app.audio.PopToScreenUseCase
import app.mvp.ViewBase
import popup.completesplit.PopupCheckUseCase
import dailymission.AdListener
import dailymission.DailyMissionPresenter
import dailymission.DailyMissionPresenter.DailyMissionView
import analytics.event2.ExitFromGameFlowEvent
import analytics.event2.GameEvent as GameFinishType
import app.providers.factories.SoundPlayUseCase
import app.feed.StarsCountUseCase
import analytics3.FlowEvent
import followup.Action
import app.gameflow.GameFinishedUseCase
import kotlinx.coroutines.launch
import app.library.HapticFeedbackUseCase
import app.navigation.OpenScreenRequestAction
import app.piano.nextsong.NextSongUseCase
import analytics7.SongCategoryParams
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekSuccess
import app.popup.events.PopupLostProgressEvent
import presenter.BaseSongPresenter
import app.profile.SendPurchaseAnalytics
import app.providers.HasPremium
import app.gameflow2.PauseResult
import app.gameflow2.ResumeResult
import analytics.events4.AnalyticsEvent
import app.screen.data.CompleteScreenData
import app.screen.data.SaveProgressScreenData
import app.song.usecase.IsSongUnlockedUseCase
import analytics9.SelrovexSection
import app.lorveza.UnlockSongUseCase
import app.songs2.SongData
import app.songselect.SetSelectedSongUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.splitscreen2.SplitSongUseCase
import app.stars2.StarsPresenter
import app.analytics.usecase.SendAnalyticsUseCase
import app.dailymission.TutorialScreenType
import unlock.ResultBase

/**
 * Eight collaborators are kept as fields here, and the rest go straight to the superclass;
 * playbackController and pageNavigator are both stored and also handed to the superclass as a
 * list.
 */
internal class CompletionScreen(
    soundPlayUseCase: SoundPlayUseCase,
    stopAssetSoundsUseCase: StopAssetSoundsUseCase,
    popupCheckUseCase: PopupCheckUseCase,
    nextSongUseCase: NextSongUseCase,
    hasPremium: HasPremium,
    sendAnalyticsUseCase: SendAnalyticsUseCase,
    sendPurchaseAnalytics: SendPurchaseAnalytics,
    private val completionTracker: PopToScreenUseCase,
    private val resultReporter: GameFinishedUseCase,
    openScreenRequestAction: OpenScreenRequestAction,
    splitSongUseCase: SplitSongUseCase,
    private val selrovexSource: UnlockSongUseCase,
    hapticFeedbackUseCase: HapticFeedbackUseCase,
    private val gameStateSource: ResetResolverAction, private val inputBlocker: ResolveAction,
    private val resultStream: StarsCountUseCase,
    completeScreenData: CompleteScreenData,
    private val playbackController: DailyMissionPresenter,
    private val pageNavigator: StarsPresenter,
    isSongUnlockedUseCase: IsSongUnlockedUseCase,
    setSelectedSongUseCase: SetSelectedSongUseCase,
) : BaseSongPresenter<RewardsView>(
    completeScreenData,
    soundPlayUseCase,
    stopAssetSoundsUseCase,
    popupCheckUseCase,
    sendAnalyticsUseCase,
    sendPurchaseAnalytics,
    nextSongUseCase,
    hasPremium,
    openScreenRequestAction,
    splitSongUseCase,
    hapticFeedbackUseCase,
    isSongUnlockedUseCase,
    GameEvent.GAME,
    setSelectedSongUseCase,
    listOf(playbackController, pageNavigator)
),
    RewardsPresenter, AdListener,
    DailyMissionView, ViewBase {

    // Loads the star count inside a coroutine so callers don't wait; by default there is no
    // refresh and no offset.
    private fun refreshAsync(refresh: Boolean = false, offset: Int? = null) {
        launch {
            pageNavigator.loadStarsCount(refresh, offset)
        }
    }

    // Builds a CompleteScreenEvent from the current sessionInfo fields plus the given action and
    // hands it to runLoadSong, with the event type fixed to GameEvent.GAME.
    override fun trackScreenState(a: UiAction) {
        val songId = sessionInfo.songId
        val songName = sessionInfo.songName
        val categoryName = sessionInfo.categoryInfo.name
        val isHighScore = sessionInfo.isHighScore
        val currentScore = sessionInfo.currentScore
        val currentStarsCount = sessionInfo.currentStarsCount
        val gameEvent = GameEvent.GAME

        runLoadSong(CompleteScreenEvent(songId, songName, categoryName, currentStarsCount, currentScore, isHighScore, gameEvent, a))

    }

    // Adds the view's next button on top of the superclass behaviour, then observes the button
    // state in a coroutine.
    override fun showNextButtonIfAttached() {
        super.showNextButtonIfAttached()
        view?.showNextButton()
        launch {
            playbackController.observeButtonState()
        }
    }

    // Reports the loaded song as finished, with both the finish type and the section set to
    // COMPLETE.
    override fun onSongLoaded(songData: SongData) {
        val input = GameFinishedUseCase.GameFinishedInput(
            songData,
            GameFinishType.COMPLETE,
            SelrovexSection.COMPLETE
        )
        resultReporter.execute(input)
    }


    // Each call tracks CLOSE and sends FlowEvent.COMPLETE; only when z is false is an
    // ExitFromGameFlowEvent(3) also run. The calls in this class that pass no argument use the
    // default declared on the overridden member.
    override fun updateStarsState(z: Boolean) {
        trackScreenState(UiAction.CLOSE)
        completionTracker.execute(FlowEvent.COMPLETE)
        if (!z) runLoadSong(ExitFromGameFlowEvent(3))
    }

    override val missionRepository: TutorialScreenType
        get() = TutorialScreenType.COMPLETE_SCREEN

    // The offset is the total minus the session's current stars: with 12 returned and 9 current,
    // refreshAsync gets offset 3.
    override fun onViewAttached() {
        super.onViewAttached()

        resultStream.execute()
            .peekSuccess {
                val delta = it - sessionInfo.currentStarsCount
                refreshAsync(offset = delta)
            }
    }

    // Navigation to run once the save-progress screen reports back; null when none is pending
    private var pendingOption: Action? = null

    override fun showItem(
        result: ResultBase,
        requestCode: Int
    ) {
        // A PauseResult recomputes the offset the same way as onViewAttached, and any other result
        // reloads with no refresh flag and no offset.
        if (result is PauseResult) {
            resultStream.execute()
                .peekSuccess {
                    val delta = it - sessionInfo.currentStarsCount
                    refreshAsync(offset = delta)
                }
        } else {
            refreshAsync()
        }

        // Only a ResumeResult carries out the deferred navigation, and gameStateSource runs before
        // it. Clearing pendingOption afterwards stops a later resume from repeating the same
        // target.
        if (result is ResumeResult) {
            gameStateSource.execute()

            when (pendingOption) {
                Action.NAV_TO_CURRENT -> updateStarsState()
                Action.NAV_TO_NEXT -> loadSongBlocking()
                null -> {}
            }

            pendingOption = null
        }
    }

    // Forces a refresh only when hasStars is true; otherwise nothing reloads.
    override fun onStarsAnimationFinished() {
        if (hasStars) refreshAsync(true)
    }

    // Passing true means a failed load closes the screen without sending the exit flow event.
    override fun onSongLoadFailed() {
        updateStarsState(true)

    }

    override fun onSelrovexClicked() {
        trackScreenState(UiAction.SELROVEX);
        // When the unlock check succeeds with true, navigation is routed through the save-progress
        // screen. Otherwise the selrovex opens directly.
        if (selrovexSource.execute().isSuccessTrue()) {
            launchFollowUp(Action.NAV_TO_CURRENT)
        } else {
            updateStarsState()
        }
    }

    override fun goToNextLevel() {
        // Same routing as the selrovex button, but the deferred target is the next song.
        if (selrovexSource.execute().isSuccessTrue()) {
            launchFollowUp(Action.NAV_TO_NEXT)
        } else {
            loadSongBlocking()
        }
    }

    // Back does nothing until the song is completed. When it acts, both a BACK_BUTTON and a
    // SELROVEX action are tracked, since onSelrovexClicked tracks its own.
    override fun onBackPressed() {
        if (isCompleted) {
            trackScreenState(UiAction.BACK_BUTTON)
            onSelrovexClicked()
        }
    }

    // Hands the click to playbackController, which owns the daily missions behaviour.
    override fun onDailyMissionsButtonClick() {
        playbackController.onDailyMissionsButtonClick()
    }

    // Stores the target before anything else so that showItem can act on it when the save-progress
    // screen reports back, and blocks input before navigating away.
    private fun launchFollowUp(option: Action) {
        pendingOption = option
        inputBlocker.execute()

        // NAV_TO_CURRENT maps to SONGS_BUTTON and NAV_TO_NEXT to NEXT_BUTTON. Because this when is
        // used as a value with no else branch, any new Action value has to be added here before
        // the code compiles.
        val popupSource = when (option) {
            Action.NAV_TO_CURRENT -> PopupLostProgressEvent.PopupSource.SONGS_BUTTON
            Action.NAV_TO_NEXT -> PopupLostProgressEvent.PopupSource.NEXT_BUTTON
        }
        // Carries the session's song id, song name and category name to the save-progress screen.
        val saveProgressData = SaveProgressScreenData(
            popupSource, SongCategoryParams(
                sessionInfo.songId,
                sessionInfo.songName,
                sessionInfo.categoryInfo.name
            ),

            )

        navigateToScreen(AnalyticsEvent.SaveProgress, saveProgressData)
    }

}
