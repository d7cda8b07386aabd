package promo.controller2

import app.lifecycle2.ActivityEvent

/**
 * This passes only state code 4 events whose activity reference is still set.
 */
internal object ActivityPresentFilter : xy.g_2<Any> {

    override fun test(state: Any): Boolean {

        val state1 = state as ActivityEvent

        return state1.activityRef.get() != null && state1.state == 4
    }
}
