/*
 * Gives a set of integer ids, or a Failure, through Either.
 */
package app.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface IdStore {

    suspend fun getIds(): Either<Failure, Set<Int>>
}
