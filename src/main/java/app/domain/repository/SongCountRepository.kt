/*
 * Counts the songs while suspending; the result is a Failure or an Int.
 */
package app.domain.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface SongCountRepository {
    suspend fun countSongs(): Either<Failure, Int>
}
