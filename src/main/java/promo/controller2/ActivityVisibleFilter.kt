/*
 * Passes ActivityEvents whose state code is 2 or 3, which the controller stores as its latest
 * state.
 */
package promo.controller2

import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Predicate

internal object ActivityVisibleFilter : Predicate<Any> {

    override fun test(state: Any): Boolean {

        val state1 = state as ActivityEvent

        return state1.state == 2 || state1.state == 3
    }
}
