/*
 * Runs one consumer against the activity held by the mapper's event while that activity is still
 * referenced, logging rather than rethrowing any Exception.
 */
package promo.controller2

import android.app.Activity
import io.reactivex.functions.Consumer

internal class ActivityConsumerTask(private val factory: ConsumerToTaskMapper, private val consumer: Consumer<Activity>) : Runnable {

    override fun run() {
        factory.activityState.activityRef.get()?.let {

            val logger = factory.outer.controller.logger

            try {
                consumer.accept(it)
            } catch (e: Exception) {
                logger.error("CONSUMER", e)
            }
        }
    }
}
