/*
 * Passes ActivityEvents whose activity reference is still set and whose state code is 4.
 */
package promo.controller2

import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Predicate

internal object ActivityPresentFilter : Predicate<Any> {

    override fun test(state: Any): Boolean {

        val state1 = state as ActivityEvent

        return state1.activityRef.get() != null && state1.state == 4
    }
}
