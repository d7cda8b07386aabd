/*
 * Resolves the first-day retention notification through the owner's localNotificationResolver, so
 * it can be passed around as a function value.
 */
package app.notification.trigger

import app.either.Either
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure

/**
 * Resolves the first-day retention notification
 */
internal class FirstDayRetentionTrigger(private val owner: DayNotificationUseCase) : (Unit) -> Either<Failure, LocalNotification> {
    /**
     * The Unit parameter is ignored, and the Either from resolve, failure included, is returned
     * unchanged.
     */
    override fun invoke(params: Unit): Either<Failure, LocalNotification> = 
        owner.localNotificationResolver.resolve(LocalNotification.Id.Common.FirstDayRetention)
}
