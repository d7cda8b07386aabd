package app.notification.trigger

import app.either.Either
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import java.util.Date

/**
 * Schedules, shows and cancels local notifications (LocalNotificationScheduler implements it).
 */
interface LocalNotificationResolver {

    fun cancel(notificationId: LocalNotification.Id): Either<Failure, Unit>

    fun schedule(notification: LocalNotification, date: Date): Either<Failure, Unit>

    fun showNow(notification: LocalNotification): Either<Failure, Unit>

    /**
     * Cancels the notification's earlier work before scheduling it again.
     */
    fun reschedule(notification: LocalNotification, date: Date): Either<Failure, Unit>
}
