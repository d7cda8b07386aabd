/*
 * Marks the selected song as finished in the game settings. It takes Unit as input and returns
 * success after the flag is set.
 */
package inject.presenters

import app.either.Either
import app.flow.pipeline.successUnit
import app.settings3.GameSettings
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ResetSelectedSong(
        private val selectedSongHolder: GameSettings
) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        selectedSongHolder.setSongFinished(true)
        return successUnit
    }
}
