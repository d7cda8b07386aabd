/*
 * Adds trial, premium and token reads to the boolean check, and each success may carry null.
 */
package app.source

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface TokenSource : BooleanSource {
    suspend fun isTrial(): Either<Failure, Boolean?>

    suspend fun isPremium(): Either<Failure, Boolean?>

    suspend fun getToken(): Either<Failure, String?>
}
