/*
 * Reports whether a song can be resumed: true only when isHintsEnabled is true and
 * isVibrationEnabled is false in GameSettings, and never a failure.
 */
package app.songselect

import app.either.Either
import app.flow.pipeline.toSuccess
import app.preferences2.Executable
import app.settings3.GameSettings
import com.dradario.piano.domain.exception.Failure

class CanResumeSongUseCase(
    private val selectedSongHolder: GameSettings
) : Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> =
        (selectedSongHolder.isHintsEnabled && !selectedSongHolder.isVibrationEnabled).toSuccess()
}
