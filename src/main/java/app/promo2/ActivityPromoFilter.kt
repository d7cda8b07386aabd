/*
 * Rx predicate that passes only activity events in state 1 whose referenced activity is a
 * PromoActivity.
 */
package app.promo2

import com.dradario.custompromos.promos.activities.PromoActivity
import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Predicate

internal class ActivityPromoFilter<T : Any> private constructor() : Predicate<T> {
    companion object {
        val instance = ActivityPromoFilter<Any>()
    }

    override fun test(activityVisibility: T): Boolean {
        // Non-ActivityEvent input throws ClassCastException; a null activity yields false.
        val event = activityVisibility as ActivityEvent
        val activity = event.activityRef.get()
        return event.state == 1 && activity is PromoActivity
    }

}
