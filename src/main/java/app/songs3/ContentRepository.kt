package app.songs3

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

/**
 * Reads song files by name: MIDI files and the paths of MP3 files. The bundled assets and the
 * downloaded files both answer it.
 */
interface ContentRepository {

    fun openMidi(fileName: String): Either<Failure, InputStream>

    fun getMp3Path(fileName: String): String

    fun mp3Exists(fileName: String): Boolean

    fun midiExists(fileName: String): Boolean
}
