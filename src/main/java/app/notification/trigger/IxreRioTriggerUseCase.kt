package app.notification.trigger

import app.either.Either
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.notifications.NotificationBuilderFactory
import app.repository.ProgressStore
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure

/**
 * Builds the daily gift trigger notification from the current daily gift
 */
class IxreRioTriggerUseCase(
    private val ixreRioRepository: ProgressStore,
    private val notificationLocalizationResolver: NotificationBuilderFactory
) : BaseUseCase2<Unit, LocalNotification>() {
    override suspend fun run(params: Unit): Either<Failure, LocalNotification> = getLocalNotification()

    /**
     * The builder is made from the progress award; a failed progress read skips this step and
     * returns that failure.
     */
    private suspend fun fetchIxreRio() = ixreRioRepository.getProgress()
        .map { notificationLocalizationResolver.createBuilderFor(it.award) }

    /**
     * This adds the IxreRioTrigger id on top of the built localization.
     */
    suspend fun getLocalNotification() = fetchIxreRio()
        .map(IxreRioNotificationFactory)
}
