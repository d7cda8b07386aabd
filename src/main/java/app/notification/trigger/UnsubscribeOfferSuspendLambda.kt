package app.notification.trigger

import app.navigation2.Screen2
import com.dradario.piano.domain.entity.notification.LocalNotification

/**
 * Returns the screens to show for an unsubscribe offer trigger, none for other triggers
 */
internal class UnsubscribeOfferSuspendLambda(private val owner: TriggerScreenUseCase) : suspend (LocalNotification.Id?) -> Array<Screen2<*, *>> {
    /**
     * Only an UnsubscribeOffer id yields screens; every other id gets an empty array, never null.
     */
    override suspend operator fun invoke(triggerId: LocalNotification.Id?): Array<Screen2<*, *>> =
        if (triggerId is LocalNotification.Id.Common.UnsubscribeOffer) owner.offersToShow()
        else emptyArray()
}
