/*
 * One suspending read of a local notification's localization, with any failure returned on
 * Either's Failure side.
 */
package app.source

import app.either.Either

import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure


interface LocalNotificationSource {
    suspend fun getNotification(): Either<Failure, LocalNotification.Localization>
}
