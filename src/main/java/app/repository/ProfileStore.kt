/*
 * Adds a suspending profile read, whose success may hold a null RewardType, to the inherited
 * notification lookup.
 */
package app.repository

import com.dradario.piano.domain.exception.Failure

import app.either.Either
import app.source.LocalNotificationSource
import rewards.RewardType

interface ProfileStore : LocalNotificationSource {

    suspend fun getProfile(): Either<Failure, RewardType?>
}
