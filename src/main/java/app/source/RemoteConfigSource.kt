/*
 * Adds remote config reads to the inherited boolean check. Products and strings may be null inside
 * a success, while a successful delay or timestamp read always holds a Long.
 */
package app.source

import app.billing6.ReturnPushData
import app.either.Either

import com.dradario.piano.domain.exception.Failure

interface RemoteConfigSource : BooleanSource {
    suspend fun getProducts(): Either<Failure, ReturnPushData?>

    suspend fun getOrganicCloseButtonDelay(): Either<Failure, Long>

    suspend fun getStrings(): Either<Failure, Array<String>?>

    suspend fun getTimestamp(): Either<Failure, Long>
}
