/*
 * Builds PrivacyParams for the PurchasesSource contract. The awaited privacy settings feature
 * gives its advertising and analytics links. These are copied into a PrivacyParamsFeatureEntity,
 * which the injected PrivacyParamsMapper then converts.
 */
package app.feature3

import com.dradario.gdpr.st.PrivacySettingsFeature
import com.dradario.piano.data.feature.entity.PrivacyParamsFeatureEntity
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.source.PurchasesSource
import app.mapper3.PrivacyParamsMapper
import app.flow.pipeline.map
import app.privacy.PrivacyParams
import app.domain.songs.FeatureProvider as FeatureStore

internal class PrivacySettingsRepository(
    featureStore: FeatureStore,
    private val mapper: PrivacyParamsMapper
) : FeatureProvider<PrivacySettingsFeature>(
    featureStore,
    PrivacySettingsFeature::class
), PurchasesSource {

    suspend override fun getPurchases(): Either<Failure, PrivacyParams> =
        awaitFeature()
            .map {
                // advtLinks becomes adsLinks here. The entity is only an in-between shape passed
                // on to mapper.map.
                PrivacyParamsFeatureEntity(
                    adsLinks = it.advtLinks,
                    analyticsLinks = it.analyticsLinks
                )
            }.map(mapper::map)
}
