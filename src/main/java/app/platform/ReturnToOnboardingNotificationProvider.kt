/*
 * Supplies the title and body of the notification that brings the user back to onboarding.
 */
package app.platform

import android.app.Application
import app.consent3.NotificationLocalizationResolver
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.games.music.keyboard.R

class ReturnToOnboardingNotificationProvider(
    application: Application
) : NotificationLocalizationResolver {

    /**
     * Both strings are read once, at construction, so resolve returns the same instance on every
     * call.
     */
    private val notification = LocalNotification.Localization(
        application.getString(R.string.push_return_to_on_boarding_title),
        application.getString(R.string.push_return_to_on_boarding_body)
    )

    override fun resolve(): LocalNotification.Localization = notification
}
