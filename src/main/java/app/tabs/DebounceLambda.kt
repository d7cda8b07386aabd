package app.tabs

class DebounceLambda(private val selrovexPresenter: SelrovexPresenter) {
    suspend operator fun invoke(time: Long) {
        val selrovexView = selrovexPresenter.viewOrNull()
        // Does nothing while no view is attached; 50 is passed through with time.
        selrovexView?.showLightningOffer(50, time)
    }
}
