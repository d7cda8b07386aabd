/*
 * Wraps a built localization into a LocalNotification tagged with the InstrumentTrigger id;
 * InstrumentTriggerUseCase uses it as its final map step.
 */
package app.notification.trigger

import com.dradario.domain.entity.notification.PianoLocalNotificationId
import com.dradario.piano.domain.entity.notification.LocalNotification

/**
 * Factory for InstrumentTrigger notifications
 */
internal object InstrumentNotificationFactory : (LocalNotification.Localization) -> LocalNotification {
    /**
     * The localization is passed through unchanged; only the id is fixed here.
     */
    override fun invoke(instrumentLocalization: LocalNotification.Localization): LocalNotification =
        LocalNotification(PianoLocalNotificationId.InstrumentTrigger, instrumentLocalization)
}
