/*
 * For one ActivityEvent, subscribes to the task flow and wraps its first item as a Runnable bound
 * to that event's activity.
 */
package promo.controller2

import app.lifecycle2.ActivityEvent
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ActivityStateFlatMapper(val controller: PromoControllerImpl, val activityStateFlow: Observable<Any>) : Function<Any, Maybe<Any>> {

    override fun apply(t: Any): Maybe<Any> = activityStateFlow.map(ConsumerToTaskMapper(this, t as ActivityEvent)).firstElement()
}
