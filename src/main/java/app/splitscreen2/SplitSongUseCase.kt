/*
 * Opens the locked-song screen in the layout chosen by SplitScreenUseCase. FULLSCREEN opens a
 * LockedSongWithFeatureFlow logged as Split, and POPUP opens a LockedSongWithCategoryFlow logged
 * as FancySplit. Both carry the same Input data, and the request goes through
 * OpenScreenRequestAction.
 */
package app.splitscreen2

import analytics.events2.CompletionDestination
import analytics.events2.CompletionTarget
import analytics.events4.AnalyticsEvent
import analytics7.PurchaseSource
import app.catalog.SongLockTypeNone
import app.either.Either
import app.flow.pipeline.map
import app.flow.pipeline.successUnit
import app.level.LevelType
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.preferences2.Executable
import app.song.SongWithCategory
import app.ui.display.ScreenMode
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import song.lock.LockedSongWithCategoryFlow
import song.lock.LockedSongWithFeatureFlow

class SplitSongUseCase(
        private val splitScreenUseCase: SplitScreenUseCase,
        private val songRepository: OpenScreenRequestAction
) : Executable<SplitSongUseCase.Input, Unit> {

    /**
     * The work runs in a GlobalScope coroutine that is not tied to any lifecycle, so this returns
     * success at once and the result never reflects whether the screen opened.
     */
    override fun execute(input: Input): Either<Failure, Unit> {
        GlobalScope.launch {
            splitScreenUseCase.executeOrDefault().map { splitScreenType: ScreenMode ->
                val screen = when (splitScreenType) {
                    ScreenMode.FULLSCREEN -> {
                        // Each screen source maps to the same-named CompletionTarget; because the
                        // when is exhaustive, a new CompleteSongScreenSource value must be added
                        // here.
                        val completionTarget = when (input.splitSongScreenSource) {
                            CompleteSongScreenSource.COMPLETE_SCREEN -> CompletionTarget.COMPLETE_SCREEN
                            CompleteSongScreenSource.SELROVEX -> CompletionTarget.SELROVEX
                        }
                        Screen2(
                            AnalyticsEvent.Split,
                            LockedSongWithFeatureFlow(
                                songWithCategoryInfo = input.songWithCategoryInfo,
                                lockedSongLockType = input.lockedSongLockType,
                                purchaseSource = input.purchaseSource,
                                completionTarget = completionTarget,
                                gameFlowType = input.gameFlowType
                            )
                        )
                    }
                    ScreenMode.POPUP -> {
                        // Same one-to-one mapping as the fullscreen branch, but onto
                        // CompletionDestination, which the popup flow takes.
                        val completionDestination = when (input.splitSongScreenSource) {
                            CompleteSongScreenSource.COMPLETE_SCREEN -> CompletionDestination.COMPLETE_SCREEN
                            CompleteSongScreenSource.SELROVEX -> CompletionDestination.SELROVEX
                        }
                        Screen2(
                            AnalyticsEvent.FancySplit,
                            LockedSongWithCategoryFlow(
                                songWithCategoryInfo = input.songWithCategoryInfo,
                                lockedSongLockType = input.lockedSongLockType,
                                purchaseSource = input.purchaseSource,
                                completionDestination = completionDestination,
                                gameFlowType = input.gameFlowType
                            )
                        )
                    }
                }
                // Called from the background coroutine after the mode lookup finishes, so the
                // screen opens some time after execute has returned.
                songRepository.execute(OpenScreenRequest.ScreenRequestInput(screen))
            }
        }
        return successUnit
    }

    /**
     * Values passed unchanged into whichever locked-song flow is built; splitSongScreenSource only
     * selects the completion target or destination.
     */
    class Input(
            val songWithCategoryInfo: SongWithCategory,
            val lockedSongLockType: SongLockTypeNone,
            val purchaseSource: PurchaseSource,
            val splitSongScreenSource: CompleteSongScreenSource,
            val gameFlowType: LevelType
    )

}
