/*
 * Builds the unsubscribe push notification text from resources, making a new Localization and
 * reading the strings again on every call.
 */
package app.platform

import android.app.Application
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.games.music.keyboard.R

class UnsubscribeNotificationProvider(private val application: Application) {

    fun createUnsubscribeNotification(): LocalNotification.Localization {
        return LocalNotification.Localization(
            application.getString(R.string.unsubscrie_push_title),
            application.getString(R.string.unsubscribe_push_text)
        )
    }
}
