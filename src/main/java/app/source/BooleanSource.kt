/*
 * One suspending yes-or-no check whose failure arrives on Either's Failure side.
 */
package app.source

import app.either.Either

import com.dradario.piano.domain.exception.Failure

interface BooleanSource {
    suspend fun isSubscribed(): Either<Failure, Boolean>
}
