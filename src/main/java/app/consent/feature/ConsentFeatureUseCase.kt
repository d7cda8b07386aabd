/*
 * Use case whose run ignores its Unit input and returns the purchases source's getPurchases
 * result.
 */
package app.consent.feature

import app.preferences2.BaseUseCase2
import app.privacy.PrivacyParams
import app.source.PurchasesSource

class ConsentFeatureUseCase(private val userConsentFeatureRepository: PurchasesSource) : BaseUseCase2<Unit, PrivacyParams>() {
    override suspend fun run(params: Unit) = userConsentFeatureRepository.getPurchases()
}
