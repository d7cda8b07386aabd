/*
 * Returns the isVibrationEnabled flag of GameSettings as a Right and never fails;
 * CanResumeSongUseCase needs this same flag to be false.
 */
package app.songselect

import app.either.Either
import app.flow.pipeline.right
import app.preferences2.Executable
import app.settings3.GameSettings
import com.dradario.piano.domain.exception.Failure

class IsSongStartedUseCase(
    private val selectedSongHolder: GameSettings
) : Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> {
        return selectedSongHolder.isVibrationEnabled.right()
    }
}
