/*
 * Starts a game for a song: it clears the game-finished flag, marks the song selected and started,
 * then opens either the instruments screen or the game screen depending on the Params subtype. The
 * screen request is built only inside flatMap on the selection result.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMap
import app.songselect.SetSelectedSongUseCase
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen
import app.preferences.BooleanPreference
import app.preferences2.Executable
import app.gamescreen.GameScreenData
import analytics.events4.AnalyticsEvent
import analytics.event2.GameEvent
import analytics9.SelrovexSection
import com.dradario.piano.domain.exception.Failure
import screens.ScreenSourceViewModel
import app.songs2.SongData

class StartGameInteractor(
    private val selectSong: SetSelectedSongUseCase,
    private val pushScreenAsync: OpenScreenRequestAction,
    private val gameFinishedStateHolder: BooleanPreference
) : Executable<StartGameInteractor.Params, Unit> {
    override fun execute(input: Params): Either<Failure, Unit> {
        // The flag is cleared before selection, so it stays false even if selecting the song
        // fails.
        gameFinishedStateHolder.enabled = false

        return selectSong.execute(
            input = SetSelectedSongUseCase.Input(
                input.songData,
                markSongStarted = true
            )
        ).flatMap {
            buildScreenRequest(input)
        }
    }

    /**
     * The when is exhaustive over the sealed Params, so a new subtype needs its own branch here.
     */
    private fun buildScreenRequest(input: Params): Either<Failure, Unit> = when (input) {
            is Params.SettingsParams -> {
                // settings may be null and is passed to ScreenSourceViewModel as is.
                Screen(
                    AnalyticsEvent.SimpleInstruments,
                    ScreenSourceViewModel(input.settings),
                )
            }
            is Params.GameSourceParams -> {
                Screen(
                    AnalyticsEvent.Game,
                    GameScreenData(input.gameSource),
                )
            }
        }.let { screen ->
            pushScreenAsync.execute(OpenScreenRequest.ScreenRequestInput(screen))
        }

    sealed class Params(val songData: SongData) {
        class SettingsParams(songData: SongData, val settings: SelrovexSection?) : Params(songData)
        class GameSourceParams(songData: SongData, val gameSource: GameEvent) : Params(songData)
    }
}
