/*
 * Adapts the repository's findByKey lookup to the Executable interface, passing the input string
 * straight through and returning its Either result unchanged.
 */
package di.factories

import app.either.Either
import app.piano2.PianoRepository
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class InstrumentPreviewUseCase(
    private val instrumentPreviewPlayer: PianoRepository
) : Executable<String, Unit> {

    override fun execute(input: String): Either<Failure, Unit> {
        val result = instrumentPreviewPlayer.findByKey(input)
        return result
    }
}
