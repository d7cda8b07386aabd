package subscription

import app.purchase.price.ProductPricePresenter

/**
 * The two subscription products of the paywall, with and without the free trial: the variant
 * decides the product id (TrialProductIdResolver) and the price text.
 */
enum class TrialVariant {
    WITH_TRIAL, WITHOUT_TRIAL;

    /** Both variants' prices are loaded; the trial one is shown until another is selected. */
    object Source : ProductPricePresenter.ProductSource<TrialVariant> {
        override fun products(): Array<TrialVariant> = values()

        override fun defaultProduct(): TrialVariant = WITH_TRIAL
    }
}
