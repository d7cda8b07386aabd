/*
 * Decides whether a conditional use case applies by checking that the app install source is
 * non-organic.
 */
package app.install2

import app.attribution.AppInstallSourceUseCase
import app.flow.pipeline.success
import app.flow.pipeline.rightOrDefault
import app.providers.HasPremium
import outcome.Outcome
import app.source.SpecialOfferSource
import app.usecase2.ConditionalUseCase

class NonOrganicInstallChecker(
    source: SpecialOfferSource,
    productTypeMatcher: HasPremium,
    private val installSource: AppInstallSourceUseCase
) : ConditionalUseCase(source, productTypeMatcher) {

    override suspend fun evaluate(): Boolean {
        // Loading is passed as the fallback here, and the check below treats Loading as not
        // non-organic.
        val source = installSource.run(Unit).rightOrDefault(Outcome.Active.Loading).success()
        // Anything that is neither organic (Loading) nor undefined (Failed) counts as non-organic.
        return !(source == Outcome.Active.Loading || source == Outcome.Active.Failed)
    }

    companion object
}
