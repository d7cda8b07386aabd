/*
 * Turns a string input into a parsed MidiFile and reports problems as Either failures instead of
 * throwing them.
 */
package factories

import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingMidiFileFailure
import com.dradario.piano.domain.exception.ReadingMidiFileFailure
import app.songs3.ContentRepository
import app.either.Either
import app.midi.MidiFile
import app.flow.pipeline.flatMap
import app.flow.pipeline.recoverWith
import app.preferences2.Executable
import java.io.IOException

class LoadMidiFileUseCase(private val contentRepository: ContentRepository) :
    Executable<String, MidiFile> {

    /**
     * A failed openMidi result is replaced by MissingMidiFileFailure through recoverWith, and
     * parsing runs only after a successful open. Only an IOException from the MidiFile constructor
     * becomes ReadingMidiFileFailure; other exceptions propagate.
     */
    override fun execute(input: String): Either<Failure, MidiFile> =
        contentRepository.openMidi(input)
            .recoverWith { Either.Left(MissingMidiFileFailure) }
            .flatMap {
                try {
                    Either.Right(MidiFile(it))
                } catch (e: IOException) {
                    Either.Left(ReadingMidiFileFailure)
                }
            }
}
