/*
 * Template for finishing steps. Run loads the song data, selects it with the flag true, clears the
 * boolean preference and then calls the subclass hook. Each step runs only if the one before it
 * succeeded, so an early failure leaves the preference untouched and skips the hook.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences.BooleanPreference
import app.preferences2.BaseUseCase
import app.songs2.SongData
import app.songselect.SetSelectedSongUseCase
import com.dradario.piano.domain.exception.Failure

abstract class StateTrackingUseCase<InputT>(
    private val repository: SetSelectedSongUseCase,
    private val stateHolder: BooleanPreference
) : BaseUseCase<InputT, Unit>() {

    protected abstract suspend fun loadSongData(input: InputT): Either<Failure, SongData>

    protected abstract suspend fun updateGameFinishedState(input: InputT): Either<Failure, Unit>

    override suspend fun run(input: InputT): Either<Failure, Unit> =
        loadSongData(input).flatMapSuspending {songData ->
            repository.execute(SetSelectedSongUseCase.Input(songData, true))
                .flatMapSuspending {
                    // Cleared before the hook runs, so the hook sees it off. If the hook then
                    // fails, the preference stays cleared.
                    stateHolder.enabled = false
                    updateGameFinishedState(input)
                }
        }

}
