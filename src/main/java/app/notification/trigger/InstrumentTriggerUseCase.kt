package app.notification.trigger

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.notifications.NotificationBuilderFactory
import app.preferences2.BaseUseCase2
import app.feed.StarsCountUseCase
import app.repository.ResourceStore
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import instrument.model.UnlockCondition

/**
 * Builds a notification for the locked instrument that needs the fewest additional stars
 */
class InstrumentTriggerUseCase(
    private val instrumentRepository: ResourceStore,
    private val getAllStarsCountUseCase: StarsCountUseCase,
    private val notificationLocalizationResolver: NotificationBuilderFactory
) : BaseUseCase2<Unit, LocalNotification>() {
    override suspend fun run(params: Unit): Either<Failure, LocalNotification> = createInstrumentNotification()

    /**
     * Instruments without a stars unlock condition are skipped. Instruments already reachable
     * (required stars at or below the current stars) are dropped. With 10 stars and requirements
     * 8, 12 and 15, the pick is 12, two stars away. An empty list gives
     * MissingTriggerInstrumentForLocalNotification.
     */
    private suspend fun loadInstrumentsByStars(stars: Int) = instrumentRepository.getResourceNames().flatMap { instruments ->
        instruments
                .filter { instrument -> instrument.unlockCondition is UnlockCondition.StarsUnlock }
                .filter { instrument -> (instrument.unlockCondition as UnlockCondition.StarsUnlock).requiredStars - stars > 0 }
                .minByOrNull { instrument -> (instrument.unlockCondition as UnlockCondition.StarsUnlock).requiredStars - stars }
                ?.let { Either.Right(it) }
                ?: Either.Left(InstrumentFailure.MissingTriggerInstrumentForLocalNotification)
    }

    /**
     * A failed star count or no qualifying instrument stops the chain before the notification is
     * built.
     */
    suspend fun createInstrumentNotification(): Either<Failure, LocalNotification> =
            getAllStarsCountUseCase
                    .execute()
                    .flatMapSuspending loadInstruments@{ stars -> loadInstrumentsByStars(stars)
                        .map create@{ instrument -> with((instrument.unlockCondition as UnlockCondition.StarsUnlock)) {
                            // This passes the stars still missing, for example 2, and the
                            // instrument's name.
                            return@create notificationLocalizationResolver.createBuilderWithId(requiredStars - stars, instrument.name)
                        } }
                    } .map(InstrumentNotificationFactory)
}
