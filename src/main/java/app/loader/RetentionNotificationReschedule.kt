/*
 * Reschedules a retention notification. It gets the date for input.retentionDay from
 * RetentionDateProvider, then passes the notification and that date to the resolver's reschedule.
 */
package app.loader

import app.notification.trigger.LocalNotificationResolver
import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlin.Unit

class RetentionNotificationReschedule(
    private val getRetentionNotificationDate: RetentionDateProvider,
    private val localNotificationResolver: LocalNotificationResolver
) : Executable<ScheduleRetentionNotificationUseCaseInput, Unit> {
    /**
     * A Left from the date step would skip reschedule.
     */
    override fun execute(input: ScheduleRetentionNotificationUseCaseInput): Either<Failure, Unit> = getRetentionNotificationDate.execute(input.retentionDay)
        .flatMap { localNotificationResolver.reschedule(input.localNotification, it) }
}
