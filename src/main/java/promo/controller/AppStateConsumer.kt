package promo.controller

import app.promo.config.AppState
import app.promo.config.EventUtils
import io.reactivex.functions.Consumer

/**
 * Turns the app's foreground and background changes into the promo events onEnterForeground (6)
 * and onEnterBackground (7).
 */
internal class AppStateConsumer(private val controller: ConfigPromoController) : Consumer<AppState> {
    override fun accept(state: AppState) {
        controller.modulesPipe.debug("ConfigHelper", "app state : $state")
        controller.onEvent(EventUtils.createEvent(if (state == AppState.FOREGROUND) 6 else 7))
    }
}
