package app.notification.trigger

import com.dradario.domain.entity.notification.PianoLocalNotificationId
import com.dradario.piano.domain.entity.notification.LocalNotification

/**
 * Factory for IxreRioTrigger notifications
 */
internal object IxreRioNotificationFactory : (LocalNotification.Localization) -> LocalNotification {
    /**
     * The id is always IxreRioTrigger; the given localization is passed into the notification
     * unchanged.
     */
    override fun invoke(baseLocalization: LocalNotification.Localization): LocalNotification =
        LocalNotification(PianoLocalNotificationId.IxreRioTrigger, baseLocalization)
}
