/*
 * Schedules the seventh-day retention notification when the NotificationScheduler says it should.
 * run gets a Boolean from retentionScheduler. On true it builds a LocalNotification with the
 * SeventhDayRetention id and a builder from NotificationBuilderFactory, wraps it as retention day
 * 7 and hands it to RetentionNotificationSchedule. On false it returns success without scheduling.
 */
package app.notification.trigger

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.loader.NotificationScheduler
import app.loader.RetentionNotificationSchedule
import app.loader.ScheduleRetentionNotificationUseCaseInput
import app.notifications.NotificationBuilderFactory
import app.preferences2.BaseUseCase2
import com.dradario.domain.entity.notification.PianoLocalNotificationId
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure

class RetentionNotificationUseCase(
    private val retentionScheduler: NotificationScheduler,
    private val localNotificationScheduler: RetentionNotificationSchedule,
    private val userPreferences: NotificationBuilderFactory
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> = scheduleRetention()

    private suspend fun scheduleRetention(): Either<Failure, Unit> {
        return retentionScheduler.run(Unit)
            .flatMap { shouldSchedule ->
                if (shouldSchedule) {
                    // The builder is created only on this branch and anew for each scheduling.
                    createSeventhDayNotification()
                } else {
                    successUnit
                }
            }
    }

    private fun createSeventhDayNotification(): Either<Failure, Unit> {
        val input = ScheduleRetentionNotificationUseCaseInput(
            retentionDay = 7,
            localNotification = LocalNotification(
                notificationId = PianoLocalNotificationId.SeventhDayRetention,
                localization = userPreferences.createBuilder()
            )
        )
        // The scheduler's result, failure included, becomes this use case's result.
        return localNotificationScheduler.execute(input)
    }

}
