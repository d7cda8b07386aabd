package promo.controller2

import app.lifecycle2.ActivityEvent

/**
 * This passes only state code 2, which is narrower than ActivityVisibleFilter.
 */
internal object ActivityStartedFilter : xy.g_2<Any> {

    override fun test(state: Any): Boolean {

        val state1 = state as ActivityEvent

        return state1.state == 2
    }
}
