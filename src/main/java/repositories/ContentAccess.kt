package repositories

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

/**
 * Where the song content lies (bundled or downloaded): the MIDI and MP3 files by name and the song
 * and category configs.
 */
interface ContentAccess {
    fun openMidi(fileName: String): Either<Failure, InputStream>

    fun openCategoryConfig(): Either<Failure, InputStream>

    fun openSongConfig(): Either<Failure, InputStream>

    fun mp3Exists(fileName: String): Boolean

    fun midiExists(fileName: String): Boolean

    fun getMp3Path(fileName: String): String
}
