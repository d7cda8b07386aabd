/*
 * Shows the unsubscribe-offer notification immediately, after clearing the stored session count,
 * with text from UnsubscribeNotificationProvider.
 */
package app.loader

import app.notification.trigger.LocalNotificationResolver
import app.either.Either
import app.flow.pipeline.successUnit
import app.platform.UnsubscribeNotificationProvider
import app.preferences2.Executable
import com.dradario.piano.domain.entity.notification.LocalNotification
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences
import kotlin.Unit

class UnsubscribeOfferScheduler(
    private val localNotificationResolver: LocalNotificationResolver,
    private val notificationConfig: UnsubscribeNotificationProvider,
    private val preferences: AppPreferences
) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        // The session count is cleared first, so it is reset even if building or showing the
        // notification throws.
        preferences.setSessionCount(null)
        localNotificationResolver.showNow(
            LocalNotification(
                notificationId = LocalNotification.Id.Common.UnsubscribeOffer,
                localization = notificationConfig.createUnsubscribeNotification()
            )
        )
        // Always reports success: showNow's result is not inspected, and the Unit input is
        // ignored.
        return successUnit
    }
}
