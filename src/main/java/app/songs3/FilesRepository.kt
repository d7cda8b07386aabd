package app.songs3

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

/**
 * The song files kept on the device: MIDI files and MP3 files, by file name.
 */
interface FilesRepository {

    fun openMidi(fileName: String): Either<Failure, InputStream>

    suspend fun saveMidi(source: InputStream, fileName: String): Either<Failure, Unit>

    fun getMp3Path(fileName: String): String

    suspend fun saveMp3(source: InputStream, fileName: String): Either<Failure, Unit>

    fun mp3Exists(fileName: String): Boolean

    fun midiExists(fileName: String): Boolean
}
