package app.tabs

import java.util.concurrent.TimeUnit

class DebounceLambda(private val selrovexPresenter: SelrovexPresenter) {
    suspend operator fun invoke(time: Long) {
        val selrovexView = selrovexPresenter.viewOrNull()
        // Does nothing while no view is attached; the time left comes in seconds, the view counts milliseconds.
        selrovexView?.showLightningOffer(50, TimeUnit.SECONDS.toMillis(time))
    }
}
