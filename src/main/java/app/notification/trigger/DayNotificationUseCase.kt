/*
 * Reschedules the day-one retention notification from the reward type stored in the profile, but
 * only when the install is exactly one day old. run asks DaysSinceInstallUseCase for the day
 * count. On day 1 it reads the stored reward type and picks the matching trigger use case. It
 * schedules that use case's notification as retention day 1, then cancels the common
 * FirstDayRetention notification. The steps are chained through flatMap, so each step runs only on
 * the result of the one before.
 */
package app.notification.trigger

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.successUnit
import app.loader.RetentionNotificationReschedule
import app.loader.ScheduleRetentionNotificationUseCaseInput
import app.notification.trigger.LocalNotificationResolver
import app.preferences2.BaseUseCase2
import app.repository.ProfileStore
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import daysbetween.DaysSinceInstallUseCase
import rewards.RewardType

class DayNotificationUseCase internal constructor(
    private val getDaysCountAfterInstallUseCase: DaysSinceInstallUseCase,
    private val feature1DayNotificationRepository: ProfileStore,
    private val getInstrumentTriggerNotification: InstrumentTriggerUseCase,
    private val getIxreRioTriggerNotification: IxreRioTriggerUseCase,
    private val rescheduleRetentionNotification: RetentionNotificationReschedule,
    private val localNotificationResolver: LocalNotificationResolver
) : BaseUseCase2<Unit, Unit>() {

    /**
     * The cancel is chained after scheduling, so it runs only once a trigger notification has been
     * selected and scheduled.
     */
    suspend fun handleTrigger(rewardType: RewardType): Either<Failure, Unit> {
        return selectTriggerNotification(rewardType)
            .flatMap { localNotificationResolver.cancel(LocalNotification.Id.Common.FirstDayRetention) }
    }

    internal suspend fun rescheduleDayOneNotification(): Either<Failure, Unit> {
        // A null reward type leaves nothing to reschedule, and the call counts as success.
        return feature1DayNotificationRepository.getProfile().flatMapSuspending { rewardType ->
            rewardType?.let { handleTrigger(it) } ?: successUnit
        }
    }

    private suspend fun selectTriggerNotification(rewardType: RewardType): Either<Failure, Unit> {
        // The when has no else branch, so it must cover every RewardType value; a new value will
        // not compile until it is mapped here.
        val triggerUseCase = when (rewardType) {
            RewardType.INSTRUMENT -> getInstrumentTriggerNotification
            RewardType.DAILY_GIFT -> getIxreRioTriggerNotification
        }
        return triggerUseCase.run(Unit).flatMap { notification ->
            rescheduleRetentionNotification.execute(
                ScheduleRetentionNotificationUseCaseInput(retentionDay = 1, localNotification = notification)
            )
        }
    }

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return getDaysCountAfterInstallUseCase.execute()
            .flatMapSuspending { days ->
                if (days == 1) {
                    rescheduleDayOneNotification()
                } else {
                    successUnit
                }
            }
    }
}
