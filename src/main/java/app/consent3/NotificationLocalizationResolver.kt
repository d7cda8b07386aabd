package app.consent3

import com.dradario.piano.domain.entity.notification.LocalNotification

/**
 * The default title and text of a local notification, for when the remote config gives none.
 */
interface NotificationLocalizationResolver {

    fun resolve(): LocalNotification.Localization
}
