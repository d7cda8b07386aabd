package data

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream

/**
 * The bundled task files: the full task list and the current (daily and lifetime) task ids,
 * each opened as a stream.
 */
interface AudioRepository : BaseRepository {

    fun loadTrack(): Either<Failure, InputStream>

    fun loadCover(): Either<Failure, InputStream>
}
