/*
 * One suspending availability check that yields a Failure or a Boolean.
 */
package app.domain.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface FlagRepository {
    suspend fun isAvailable(): Either<Failure, Boolean>
}
