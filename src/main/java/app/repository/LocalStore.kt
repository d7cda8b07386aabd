/*
 * A remote-config source giving local values. Most come wrapped in Either with a Failure, but
 * getLocalSize and getLocalState return their values directly, with no Failure path.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure

import app.content2.LevelRange
import app.content2.VideoType
import app.either.Either
import app.onboarding4.SubscriptionPeriod
import app.source.RemoteConfigSource

interface LocalStore : RemoteConfigSource {

    suspend fun getLocalData(): Either<Failure, LevelRange?>

    suspend fun getLocalName(): Either<Failure, String?>

    suspend fun getLocalId(): Either<Failure, String?>

    suspend fun getLocalSize(): SubscriptionPeriod

    suspend fun isLocalReady(): Either<Failure, Boolean>

    suspend fun getLocalPath(): Either<Failure, String?>

    suspend fun getLocalState(): VideoType
}
