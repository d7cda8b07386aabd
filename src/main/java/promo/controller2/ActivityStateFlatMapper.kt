package promo.controller2

import app.lifecycle2.ActivityEvent

/**
 * Each activity event gets its own mapper, so every task targets that activity.
 */
internal class ActivityStateFlatMapper(val controller: PromoControllerImpl, val activityStateFlow: sy.g_2<Any>) : xy.f_2<Any, sy.d_2<Any>> {

    override fun apply(t: Any): sy.d_2<Any> = activityStateFlow.l(ConsumerToTaskMapper(this, t as ActivityEvent)).i()
}
