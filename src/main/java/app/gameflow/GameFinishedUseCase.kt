/*
 * Finishes a game by handing its song data to StateTrackingUseCase, which selects the song and
 * clears the preference before calling back here. The callback asks ResolveInstrumentsUseCase
 * which way to go. It then routes to either the instruments screen, which carries the reward, or
 * the game screen, which carries the score.
 */
package app.gameflow

import analytics.event2.GameEvent
import analytics.events4.AnalyticsEvent
import analytics9.SelrovexSection
import app.either.Either
import app.di5.ResolveInstrumentsUseCase
import app.flow.pipeline.isSuccessTrue
import app.gamescreen.GameScreenData
import app.navigation.ChangeScreenAction
import app.navigation.ChangeScreenInput
import app.navigation2.Screen
import app.preferences.BooleanPreference
import app.songs2.SongData
import app.songselect.SetSelectedSongUseCase
import com.dradario.piano.domain.exception.Failure
import screens.ScreenSourceViewModel

class GameFinishedUseCase(
    repository: SetSelectedSongUseCase,
    gameFinishedStateHolder: BooleanPreference,
    private val gameRepository: ResolveInstrumentsUseCase,
    private val router: ChangeScreenAction
) : StateTrackingUseCase<GameFinishedUseCase.GameFinishedInput>(
    repository,
    gameFinishedStateHolder
) {

    /**
     * Holds everything the finish step needs: the song to select, the score for the game screen
     * and the reward for the instruments screen.
     */
    class GameFinishedInput(val songData: SongData, val score: GameEvent, val reward: SelrovexSection)

    /**
     * No lookup is needed because the caller already supplies the data, so this step never fails.
     */
    override suspend fun loadSongData(input: GameFinishedInput): Either<Failure, SongData> = Either.Right(input.songData)

    /**
     * Runs after the song is selected and the preference is cleared. Navigation always starts from
     * the Selrovex screen.
     */
    override suspend fun updateGameFinishedState(input: GameFinishedInput): Either<Failure, Unit> {
        val result = gameRepository.run(Unit)
        /**
         * A failed or false result both lead to the game screen, so a failing lookup still
         * navigates.
         */
        val screen = if (result.isSuccessTrue()) {
            Screen(AnalyticsEvent.SimpleInstruments, ScreenSourceViewModel(input.reward))
        } else {
            Screen(AnalyticsEvent.Game, GameScreenData(input.score))
        }
        /**
         * The router's result is returned as it is, so a navigation failure reaches the caller of
         * run.
         */
        return router.execute(ChangeScreenInput(AnalyticsEvent.Selrovex, screen))
    }
}
