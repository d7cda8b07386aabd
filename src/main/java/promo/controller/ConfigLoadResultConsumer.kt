package promo.controller

import app.config.ConfigLoadResult

internal class ConfigLoadResultConsumer(private val controller: ConfigPromoController) :
    xy.e_2<ConfigLoadResult> {
    override fun accept(configLoadResult: ConfigLoadResult) {
        controller.modulesPipe.debug("ConfigHelper", "onNext manager : ${controller.manager}")
        // This subscribes to promos before the result is published below, so the segment
        // subscription is in place when it arrives.
        controller.promos
            .n(
                SegmentsConsumer(controller, configLoadResult),
                ConfigLoadErrorConsumer(controller),
                zy.a_2.b,
                zy.a_2.a()
            )
        controller.parsingCompletionSubject.f(configLoadResult)
    }
}
