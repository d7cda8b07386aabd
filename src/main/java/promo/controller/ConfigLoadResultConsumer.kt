/*
 * Takes each config load result, swaps in a fresh segment-reporting subscription to the
 * controller's promos tagged with that result, then publishes the result to
 * parsingCompletionSubject.
 */
package promo.controller

import app.config.ConfigLoadResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

internal class ConfigLoadResultConsumer(private val controller: ConfigPromoController) :
    Consumer<ConfigLoadResult> {
    private var segmentsDisposable: Disposable? = null

    override fun accept(configLoadResult: ConfigLoadResult) {
        controller.modulesPipe.debug("ConfigHelper", "onNext manager : ${controller.manager}")
        // Only one segment subscription lives at a time, so the one made for the previous result
        // is dropped first.
        segmentsDisposable?.dispose()
        segmentsDisposable = controller.promos
            .subscribe(
                SegmentsConsumer(controller, configLoadResult),
                ConfigLoadErrorConsumer(controller),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        controller.parsingCompletionSubject.onNext(configLoadResult)
    }
}
