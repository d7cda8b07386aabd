/*
 * Schedules a retention notification for the date that RetentionDateProvider gives for
 * retentionDay; NotificationScheduler uses it with day 1.
 */
package app.loader

import app.notification.trigger.LocalNotificationResolver
import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import kotlin.Unit

class RetentionNotificationSchedule(
    private val dateProvider: RetentionDateProvider,
    private val localNotificationResolver: LocalNotificationResolver
) : Executable<ScheduleRetentionNotificationUseCaseInput, Unit> {
    /**
     * The resolver's schedule result becomes this method's result; a Left date skips the call.
     */
    override fun execute(input: ScheduleRetentionNotificationUseCaseInput): Either<Failure, Unit> = dateProvider.execute(input.retentionDay)
        .flatMap { localNotificationResolver.schedule(input.localNotification, it) }
}
