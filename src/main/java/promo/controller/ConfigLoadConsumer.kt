package promo.controller

import app.lifecycle2.ActivityEvent
import io.reactivex.functions.Consumer

/**
 * Logs each activity lifecycle event that reaches the controller.
 */
internal class ConfigLoadConsumer(private val controller: ConfigPromoController) : Consumer<ActivityEvent> {
    override fun accept(event: ActivityEvent) {
        controller.modulesPipe.debug("ConfigHelper", "activity event : $event")
    }
}
