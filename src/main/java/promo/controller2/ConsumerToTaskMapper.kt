package promo.controller2

import android.app.Activity
import app.lifecycle2.ActivityEvent

/**
 * Each consumer is bound to the single activity event this mapper holds.
 */
internal class ConsumerToTaskMapper(val outer: ActivityStateFlatMapper, val activityState: ActivityEvent) : xy.f_2<Any, Any> {

    override fun apply(t: Any): Any = ActivityConsumerTask(this, t as xy.e_2<Activity>)
}
