package app.install2

import app.attribution.AppInstallSourceUseCase
import app.flow.pipeline.success
import app.flow.pipeline.rightOrDefault
import app.installsource.AppInstallSource
import app.matcher.ActiveProductTypeMatcher
import app.product.ProductType
import app.source.SpecialOfferSource
import app.usecase.run
import app.usecase2.ConditionalUseCase

class NonOrganicInstallChecker(
    source: SpecialOfferSource,
    productTypeMatcher: ActiveProductTypeMatcher,
    private val installSource: AppInstallSourceUseCase
) : ConditionalUseCase(source, productTypeMatcher) {

    override suspend fun evaluate(): Boolean {
        // A failed lookup falls back to Loading, so the comparison below always gets a value
        // instead of failing.
        val source = installSource.run().rightOrDefault(AppInstallSource.Active.Loading).success()
        // Anything that is neither Organic nor Undefined counts as non-organic.
        return !(source == ProductType.Organic || source == ProductType.Undefined)
    }

    companion object
}
