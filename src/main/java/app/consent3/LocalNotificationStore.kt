package app.consent3

import com.dradario.piano.domain.entity.notification.LocalNotification

/**
 * The default texts of local notifications (LocalNotificationFactory reads them from resources).
 */
interface LocalNotificationStore {

    fun firstDayRetentionNotification(): LocalNotification.Localization
}
