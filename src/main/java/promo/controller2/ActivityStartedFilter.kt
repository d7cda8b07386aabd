/*
 * Passes only ActivityEvents whose state code is 2; other inputs fail the cast.
 */
package promo.controller2

import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Predicate

internal object ActivityStartedFilter : Predicate<Any> {

    override fun test(state: Any): Boolean {

        val state1 = state as ActivityEvent

        return state1.state == 2
    }
}
