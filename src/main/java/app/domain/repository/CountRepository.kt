/*
 * Counts all entries and the pending ones; each call yields a Failure or an Int.
 */
package app.domain.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface CountRepository {
    suspend fun countAll(): Either<Failure, Int>

    suspend fun countPending(): Either<Failure, Int>
}
