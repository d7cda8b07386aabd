/*
 * Turns each consumer from the task flow into an ActivityConsumerTask that later runs it against
 * this mapper's event activity.
 */
package promo.controller2

import android.app.Activity
import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class ConsumerToTaskMapper(val outer: ActivityStateFlatMapper, val activityState: ActivityEvent) : Function<Any, Any> {

    override fun apply(t: Any): Any = ActivityConsumerTask(this, t as Consumer<Activity>)
}
