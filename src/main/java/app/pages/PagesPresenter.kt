/*
 * Drives store pages during onboarding. When the next step is reached, it fetches onboarding data
 * and then runs the purchase products use case on that result. The resulting pages are shown in
 * the store view. Onboarding data loading calls the trial price loader with the current subtitle
 * and title.
 */
package app.pages

import app.flow.pipeline.peekSuccess
import app.flow.pipeline.peekSuccessSuspending
import app.model.OnBoardingInfo
import onboarding.OnBoardingData
import app.onboarding9.BaseOnBoardingPresenter
import app.purchase2.PurchaseInfoLoader
import app.purchase2.PurchaseProductsUseCase

abstract class PagesPresenter<ViewT : StoreView>(
    dependencies: BaseOnBoardingPresenter.Dependencies,
    private val loader: PurchaseInfoLoader,
    private val settings: PurchaseProductsUseCase
) : BaseOnBoardingPresenter<ViewT, OnBoardingData>(dependencies) {

    override suspend fun loadOnBoardingData(): Result<PurchaseInfoLoader.TrialPriceData> {
        val params = PurchaseInfoLoader.TrialPriceInput(getSubtitle(), getTitle())
        return loader.run(params)
    }

    override fun bindOnBoardingData(data: OnBoardingInfo) {
        // The cast throws ClassCastException for any other OnBoardingInfo type, and the safe call
        // skips showing when no view is attached.
        data as OnBoardingData
        (view as StoreView?)?.showItems(data.pagesData)
    }

    override suspend fun onNextStep() {
        loadPages()
    }

    private suspend fun loadPages() {
        val result = fetchOnBoardingData()
        // The products use case runs inside the success branch, so a failed fetch leaves the view
        // unchanged.
        peekSuccessSuspending(result) { data ->
            val params = buildParams(data)
            val pagesData = settings.execute(params)
            peekSuccess(pagesData) { pagesData ->
                (view as StoreView?)?.showItems(pagesData)
            }
        }
    }

    /**
     * The input is built from the presenter's current subtitle and title.
     */
    private fun buildParams(data: OnBoardingData): PurchaseProductsUseCase.PurchaseInput {
        return PurchaseProductsUseCase.PurchaseInput(
            subtitle = getSubtitle(),
            title = getTitle()
        )
    }

}
