/*
 * Drives the screen shown after a song is finished, using a view that subclasses supply along with
 * the load callbacks, navigation and analytics. When a view attaches, the presenter loads
 * level-progress data and builds a list of level entries with timed transitions, then either plays
 * the score and star animations or shows the final state at once. The `completed` flag links these
 * paths: `onProgressAnimationEnd` sets it, and `updateLevelsProgress` reads it to choose between
 * animating and showing the result directly. The next song is loaded from the current song and
 * category ids, and `loadSongBlocking` decides by unlock status and lock type whether it can be
 * played or must go through the split-song flow.
 */
package presenter

import app.analytics.usecase.SendAnalyticsUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SelectionBase
import app.catalog.UnsupportedLock
import app.catalog.SongLockTypeNone
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import analytics.completescreen.GameEvent
import analytics.completescreen.ScoreCountingEvent
import analytics.completescreen.UiAction
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.library.HapticFeedbackUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.level2.LevelProgressItemTransitionInfo
import app.level2.LevelState
import app.mvp2.BasePresenter2
import app.mvp2.View2
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.piano.nextsong.NextSongUseCase
import popup.completesplit.PopupCheckUseCase
import app.providers.HasPremium
import app.presenter2.PresenterDelegate
import progress.CompleteLevelsProgressData
import analytics7.PurchaseSource
import app.profile.SendPurchaseAnalytics
import app.navigation2.Screen2
import app.screen.data.CompleteScreenData
import app.screen.data3.SerializableSongModel
import analytics.events4.AnalyticsEvent
import app.songs2.SongBadge
import app.songs2.SongData
import app.songselect.SetSelectedSongUseCase
import app.providers.factories.SoundPlayUseCase
import app.splitscreen2.CompleteSongScreenSource
import app.splitscreen2.SplitSongUseCase
import analytics.api.TrackableEvent
import app.song.usecase.IsSongUnlockedUseCase
import usecase.executeOrDefault
import app.view2.ViewUtils2.unknownSongLockType
import app.notifications.HapticStrength
import java.util.concurrent.TimeUnit

internal abstract class BaseSongPresenter<ViewT : CompleteView>(
    protected val sessionInfo: CompleteScreenData,
    private val eventRouter: SoundPlayUseCase,
    private val subscriptions: StopAssetSoundsUseCase,
    private val repository: PopupCheckUseCase,
    private val loadSongInteractor: SendAnalyticsUseCase,
    private val analyticsTracker: SendPurchaseAnalytics,
    private val songLoader: NextSongUseCase,
    hasPremium: HasPremium,
    private val router: OpenScreenRequestAction,
    private val songNavigator: SplitSongUseCase,
    private val difficultyTracker: HapticFeedbackUseCase,
    private val rewardPolicy: IsSongUnlockedUseCase,
    private val eventSource: GameEvent,
    private val songPlayer: SetSelectedSongUseCase,
    childPresenterDelegates: List<PresenterDelegate<*, *>>
) : BasePresenter2<ViewT>(childPresenterDelegates), CompletePresenter<ViewT> {

  private companion object {
    @Deprecated("Due maximum delay time is one hour, but we need 12 seconds delay.")
    private val SHOW_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(12L)
  }

  /**
   * Becomes true once the progress animation has ended and is never reset here. A later
   * `updateLevelsProgress` call then shows the final state and skips the animations.
   */
  private var completed: Boolean = false

  /**
   * Called only for `PartialSelection` and `AllSelected` locks. It tags the request with the
   * complete-screen purchase and screen sources, so the song goes to `songNavigator` instead of
   * `onSongLoaded`.
   */
  private fun trackSongSelection(songData: SongData, songLockType: SongLockTypeNone) {
    val input = SplitSongUseCase.Input(
        songData.songWithCategoryInfo,
        songLockType,
        PurchaseSource.CompleteScreenSource,
        CompleteSongScreenSource.COMPLETE_SCREEN,
        songData.gameFlowType
    )

    songNavigator.execute(input)
  }

  /**
   * The second clouds animation starts 12 × 1000 = 12000 ms after the first. `view` is read again
   * after the delay, so if the view has detached by then nothing is shown.
   */
  private fun startShowDelayedNext() {
    view?.startFirstCloudsAnimation()
    launch {
      delay(SHOW_DELAY_MILLIS)
      view?.startSecondCloudsAnimation()
    }
  }

  protected open fun showNextButtonIfAttached() {
    view?.apply { showNextButton() }
  }

  /**
   * `completed` is set before anything else, so a later reattach shows the finished state. The
   * score sound and fireworks play only for exactly 3 stars, while the score analytics event is
   * sent in every case.
   */
  override fun onProgressAnimationEnd() {
    completed = true
    showNextButtonIfAttached()
    view?.apply {
      showLevelsProgress()
      showSelrovexButton()
    }
    if (sessionInfo.currentStarsCount == 3) {
      eventRouter.execute(SoundPlayUseCase.SoundPlayInput.ScoreInput)
      view?.playFireworksAnimation()
    }
    val scoreCountingParams = ScoreCountingEvent.ScoreCountingParams(sessionInfo.songId, sessionInfo.currentScore, eventSource)
    analyticsTracker.execute(scoreCountingParams)
  }

  /**
   * Loads the next song without blocking and marks it as selected, passing `false` as the flag. A
   * load failure is ignored here.
   */
  override fun onViewAttached() {
    trackScreenState(UiAction.SHOW)
    launch {
      loadSongData().peekSuccess {
        songPlayer.execute(SetSelectedSongUseCase.Input(it, false))
      }
    }
  }

  protected val hasStars: Boolean
    get() = sessionInfo.currentStarsCount > 0

  override fun onNextClicked() {
    trackScreenState(UiAction.NEXT)
    difficultyTracker.execute(HapticStrength.MEDIUM)
    goToNextLevel()
  }

  protected abstract fun onSongLoaded(songData: SongData)
  protected abstract fun onSongLoadFailed()
  protected abstract fun goToNextLevel()
  abstract fun trackScreenState(uiAction: UiAction)
  protected abstract fun updateStarsState(withAnimation: Boolean = false)
  protected val isCompleted: Boolean
    get() = completed

  /**
   * Blocks the calling thread until the song loads. If `rewardPolicy` reports the song unlocked,
   * it counts as loaded whatever its lock type. Otherwise `NoSelection` loads the song, partial
   * and full selections go to the split flow, a stars badge counts as a failure, and
   * `UnsupportedLock` throws.
   */
  protected fun loadSongBlocking() {
    runBlocking {
      loadSongData().apply {
        peekSuccess { songData ->
          val song = songData.song

          val lockType = song.lockType

          if (rewardPolicy.execute(song).isSuccessTrue()) {
            onSongLoaded(songData)
          } else {
            when (lockType) {
              is NoSelection -> {
                onSongLoaded(songData)
              }
              is PartialSelection -> {
                trackSongSelection(songData, lockType)
              }
              is AllSelected -> {
                trackSongSelection(songData, lockType)
              }
              is SongBadge -> {
                // Only `StarsBadge` is handled, so any other badge type falls through with no
                // callback.
                when (lockType) {
                  is SongBadge.StarsBadge -> {
                    onSongLoadFailed()
                  }
                }
              }
              is SelectionBase -> lockType.unknownSongLockType()
              is UnsupportedLock -> throw IllegalStateException("Unsupported lock type $lockType")
            }
          }
        }
        // If loading fails, the subclass gets the same failure callback as the stars-badge case.
        peekFailure {
          onSongLoadFailed()
        }
      }
    }
  }

  /**
   * Wraps the event type and optional song model in a `Screen2` and hands it to the router as an
   * open-screen request.
   */
  protected fun navigateToScreen(screenType: AnalyticsEvent, action: SerializableSongModel?) {
    val screen = Screen2(screenType, action)

    router.execute(OpenScreenRequest.ScreenRequestInput(screen))
  }

  /**
   * The progress load runs in the view's coroutine scope. On success it builds the level list, and
   * on failure it uses the song-load failure callback.
   */
  override fun attachView(view: ViewT) {
    super.attachView(view as ViewT)

    view.launch {
      repository.executeOrDefault().apply {
        peekSuccess { updateLevelsProgress(it) }
        peekFailure { onSongLoadFailed() }
      }
    }
  }

  /**
   * Asset sounds are stopped before the base class detaches the view.
   */
  override fun detachView() {
    subscriptions.execute()
    super.detachView()
  }

  /**
   * Looks up the song that follows the current one, keyed by the current song id and its category
   * id.
   */
  private suspend fun loadSongData() =
      songLoader.executeOrDefault(NextSongUseCase.PageRange(sessionInfo.songId, sessionInfo.categoryInfo.id))

  protected fun runLoadSong(trackableEvent: TrackableEvent): Either<Failure, Unit> {
    return loadSongInteractor.execute(trackableEvent)
  }

  /**
   * Builds one entry per level from `currentLevelNumber` up to, but not including,
   * `giftLevelNumber`. Example: with current=3, start=4 and gift=6, levels 3, 4 and 5 are built.
   * Level 3 is finished and previous, so it gets star and complete transitions (1300/1000 and
   * 2150/650) when animating. Level 4 is the start level; since 4≠3 it gets 2800/1 and 1650/300.
   * Level 5 gets zero transitions.
   */
  private fun updateLevelsProgress(levelsProgress: CompleteLevelsProgressData) {
    view?.apply {
      startShowDelayedNext()

      // Level transitions are animated only the first time a song that wasn't played before is completed
      val animateLevelsChanged = !completed && !sessionInfo.songWasPlayedBefore
      // The count runs from the start level, not the current one, so in the example above it is
      // 6−4=2 while three numbered entries are built.
      val itemsCount = levelsProgress.giftLevelNumber - levelsProgress.startLevelNumber

      val levels = mutableListOf<LevelState>()
      for (levelNumber in levelsProgress.currentLevelNumber until levelsProgress.giftLevelNumber) {
        // True only for the start level. The score transitions are tied to this flag.
        val isLastLevel = levelNumber == levelsProgress.startLevelNumber
        val finishedLevel = levelNumber <= levelsProgress.startLevelNumber
        // Marks the level just before the start level. This is the only level that gets the star
        // and complete transitions.
        val previousLevel = levelNumber == levelsProgress.startLevelNumber - 1
        // True only when the start level is also the first level in the range. It selects the
        // shorter 1300/400 score timings.
        val finishedStartPointLevel = levelNumber == levelsProgress.currentLevelNumber
            && levelNumber == levelsProgress.startLevelNumber

        val starsTransition: LevelProgressItemTransitionInfo =
            if (previousLevel && animateLevelsChanged) {
              LevelProgressItemTransitionInfo(1300L, 1000L)
            } else LevelProgressItemTransitionInfo.zero()
        val completeTransition: LevelProgressItemTransitionInfo =
            if (previousLevel && animateLevelsChanged) {
              LevelProgressItemTransitionInfo(2150L, 650L)
            } else LevelProgressItemTransitionInfo.zero()
        val scoreTransition =
         if (isLastLevel && animateLevelsChanged) {
          if (finishedStartPointLevel)
            LevelProgressItemTransitionInfo(1300L, 400L)
          else
            LevelProgressItemTransitionInfo(2800L, 1L)
        } else LevelProgressItemTransitionInfo.zero()
        val scoreStarsTransition =
         if (isLastLevel && animateLevelsChanged) {
          if (finishedStartPointLevel)
            LevelProgressItemTransitionInfo(1300L, 400L)
          else
            LevelProgressItemTransitionInfo(1650L, 300L)
        } else LevelProgressItemTransitionInfo.zero()

        levels.add(
            LevelState.LevelNumber(
                levelNumber,
                finishedLevel,
                isLastLevel,
                previousLevel,
                starsTransition,
                scoreStarsTransition,
                completeTransition,
                scoreTransition
            )
        )
      }
      // A trailing empty entry follows the numbered levels.
      levels.add(LevelState.LevelStateEmpty)
      setLevels(levels)
      showLevelsProgressCount(itemsCount)

      val score = sessionInfo.currentScore
      val starsCount = sessionInfo.currentStarsCount

      // If the progress animation already ended, the final score, stars and buttons are shown at
      // once. Otherwise a heavy haptic fires, and the stars and score sounds play only when there
      // are stars or a positive score before the animations start.
      if (completed) {
        showCurrentScore(score)
        showStarsProgress(starsCount)

        showNextButtonIfAttached()
        showLevelsProgress()
        showSelrovexButton()
      } else {
        difficultyTracker.execute(HapticStrength.HEAVY)

        if (hasStars) {
          eventRouter.execute(SoundPlayUseCase.SoundPlayInput.StarsInput(starsCount))
        }
        playStarsAnimation(starsCount)

        if (score > 0) {
          eventRouter.execute(SoundPlayUseCase.SoundPlayInput.BaseSoundInput)
        }

        animateProgress(score)
      }
    }
  }
}
