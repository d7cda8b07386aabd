/*
 * Reads special-offer settings from three feature classes, each registered under a string key with
 * FeatureMapProvider. Each getter looks up one feature by its key through findFeature and maps it
 * to a single field inside the Either. The on-launch feature supplies both the session number and
 * an enabled flag. The SKU feature supplies the sku, the close-button opacity and the
 * purchase-button text.
 */
package app.feature3

import app.domain.songs.FeatureProvider
import app.either.Either
import app.flow.pipeline.map
import com.dradario.piano.data.feature.specialoffer.CommonSpecialOfferAfterOnBoardingFeature
import com.dradario.piano.data.feature.specialoffer.CommonSpecialOfferOnLaunchFeature
import com.dradario.piano.data.feature.specialoffer.CommonSpecialOfferSkuFeature
import com.dradario.piano.domain.exception.Failure
import app.source.SpecialOfferSource

/**
 * The map's keys must match the keys passed to findFeature below, and each call's type argument
 * must be the class registered under that key.
 */
class SpecialOfferRepository(
    featureStore: FeatureProvider
) : FeatureMapProvider(
    featureStore,
    mapOf(
        "special_offer_sku" to CommonSpecialOfferSkuFeature::class,
        ON_LAUNCH_FEATURE_KEY to CommonSpecialOfferOnLaunchFeature::class,
        AFTER_ON_BOARDING_FEATURE_KEY to CommonSpecialOfferAfterOnBoardingFeature::class
    )
), SpecialOfferSource {

    override suspend fun getSessionNumber(): Either<Failure, Int?> {
        return findFeature<CommonSpecialOfferOnLaunchFeature>(ON_LAUNCH_FEATURE_KEY)
            .map { it.sessionNumber }
    }

    override suspend fun isAfterOnBoardingEnabled(): Either<Failure, Boolean> {
        return findFeature<CommonSpecialOfferAfterOnBoardingFeature>(AFTER_ON_BOARDING_FEATURE_KEY)
            .map { it.isEnabled }
    }

    override suspend fun isOnLaunchEnabled(): Either<Failure, Boolean> {
        return findFeature<CommonSpecialOfferOnLaunchFeature>(ON_LAUNCH_FEATURE_KEY)
            .map { it.isEnabled }
    }

    /**
     * Unlike the other getters that read the SKU feature, this one returns a non-null String.
     */
    override suspend fun getSku(): Either<Failure, String> {
        return findFeature<CommonSpecialOfferSkuFeature>("special_offer_sku")
            .map { it.sku }
    }

    override suspend fun getCloseButtonOpacity(): Either<Failure, Float?> {
        return findFeature<CommonSpecialOfferSkuFeature>("special_offer_sku")
            .map { it.closeButtonOpacity }
    }

    override suspend fun getPurchaseButtonText(): Either<Failure, String?> {
        return findFeature<CommonSpecialOfferSkuFeature>("special_offer_sku")
            .map { it.purchaseButtonText }
    }

    /**
     * Keys used both in the registration map and in lookups are kept here, while the sku key is
     * written inline each time.
     */
    private companion object {
        const val ON_LAUNCH_FEATURE_KEY = "special_offer_on_launch"
        const val AFTER_ON_BOARDING_FEATURE_KEY = "special_offer_after_on_boarding"
    }
}
