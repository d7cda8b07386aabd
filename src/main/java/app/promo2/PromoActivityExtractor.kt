/*
 * Rx mapping step that pulls the PromoActivity out of an activity event.
 */
package app.promo2

import com.dradario.custompromos.promos.activities.PromoActivity
import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Function

internal class PromoActivityExtractor<T, R> private constructor() :
    Function<Any, Any> {
    companion object {
        val instance = PromoActivityExtractor<Any?, Any?>()
    }

    /**
     * Relies on ActivityPromoFilter running first; a null or non-promo activity throws here.
     */
    override fun apply(activityVisibility: Any): Any {
        val activity = (activityVisibility as ActivityEvent).activityRef.get()
        return activity as PromoActivity
    }
}
