/*
 * Schedules a first-day retention notification before onboarding is marked complete, and sets the
 * tutorial flag when scheduling succeeds. runSchedule checks the onboarding flag first. It then
 * asks RetentionNotificationSchedule for day 1, with a notification whose text comes from the
 * feature source or, when that yields nothing, from the local store.
 */
package app.loader

import app.consent3.LocalNotificationStore
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.source.LocalNotificationSource
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class NotificationScheduler(
    private val retentionUseCase: RetentionNotificationSchedule,
    private val preferences: AppPreferences,
    private val common1DayNotificationFeatureRepository: LocalNotificationSource,
    private val notificationResolver: LocalNotificationStore
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = runSchedule()

    /**
     * When onboarding is already completed, this returns Right(false) and schedules nothing. A
     * scheduling failure passes through flatMap unchanged, and the tutorial flag stays unset.
     */
    suspend fun runSchedule(): Either<Failure, Boolean> = if (preferences.isOnboardingCompleted) {
        Either.Right(false)
    } else {
        scheduleRetention()
            .flatMap {
                preferences.setTutorialCompleted(true)
                Either.Right(true)
            }
    }

    private suspend fun scheduleRetention() = retentionUseCase.execute(
        ScheduleRetentionNotificationUseCaseInput(
            retentionDay = 1,
            localNotification = resolveFirstDayNotification()
        )
    )

    private suspend fun resolveFirstDayNotification() = LocalNotification(
        notificationId = LocalNotification.Id.Common.FirstDayRetention,
        localization = resolveCommonNotification()
    )

    /**
     * A null from getOrNull falls back to the store's first-day retention text.
     */
    private suspend fun resolveCommonNotification() = common1DayNotificationFeatureRepository
        .getNotification()
        .getOrNull()
        ?: notificationResolver.firstDayRetentionNotification()

    private companion object
}
