/*
 * Exposes the fields of the "on_boarding" feature through the LocalStore and FlagStore methods,
 * and reads the separate "on_boarding_interstitial" feature for the flag. Each getter starts from
 * loadFeature or findFeature and picks one property. Where a mapper is given, it turns a non-null
 * value into a domain type. Six getters return Either, so a failed load reaches the caller as a
 * Failure; getLocalSize and getLocalState instead fall back to QUARTERLY and FANCY_VIDEO.
 */
package app.feature4

import app.either.Either
import app.feature3.OnBoardingFeatureStore
import app.flow.pipeline.getOrNull
import app.flow.pipeline.success
import app.flow.pipeline.map
import app.flow.pipeline.rightOrDefault
import app.domain.songs.FeatureProvider
import app.mapper.OnBoardingSubscriptionPeriodMapper
import app.mapping.Mapper
import app.onboarding.mapping.OnBoardingAudioPackMapper
import app.onboarding.mapping.OnBoardingTypeMapper
import app.repository.FlagStore
import app.repository.LocalStore
import app.onboarding4.SubscriptionPeriod
import app.content2.LevelRange
import app.content2.VideoType
import com.dradario.data.feature.OnBoardingFeature
import com.dradario.data.feature.OnBoardingInterstitialFeature
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KMutableProperty1

internal class OnBoardingFeatureProvider(
    featureStore: FeatureProvider,
    private val onBoardingAudioPackDataMapper: OnBoardingAudioPackMapper,
    private val onBoardingTypeDataMapper: OnBoardingTypeMapper,
    private val onBoardingSubscriptionPeriodEntityDataMapper: OnBoardingSubscriptionPeriodMapper,
) : OnBoardingFeatureStore<OnBoardingFeature>(
    featureStore,
    "on_boarding" to OnBoardingFeature::class,
    mapOf("on_boarding_interstitial" to OnBoardingInterstitialFeature::class)
),
    LocalStore,
    FlagStore<Boolean> {

    /**
     * Picks one nullable property from the loaded feature and runs the mapper only when that value
     * is non-null, so an absent field stays null and a failed load stays a Left.
     */
    private suspend fun <FeatureEntityT, EntityT> loadFromFeature(
        property: KMutableProperty1<OnBoardingFeature, FeatureEntityT?>,
        mapper: Mapper<FeatureEntityT, EntityT>
    ) = loadFeature()
        .map(property)
        .map { featureValue -> featureValue?.let { mapper.map(it) } }

    override suspend fun getLocalData(): Either<Failure, LevelRange?> =
        loadFromFeature(OnBoardingFeature::audioPack, onBoardingAudioPackDataMapper)

    override suspend fun getLocalName(): Either<Failure, String?> =
        loadFeature().map(OnBoardingFeature::sku)

    override suspend fun getLocalId(): Either<Failure, String?> =
        loadFeature().map(OnBoardingFeature::skuOnIntimidationPopupQuarterly)

    /**
     * The attributed-users period is mapped when present, and rightOrDefault supplies QUARTERLY
     * when the load fails, so this getter never hands a Failure to the caller.
     */
    override suspend fun getLocalSize(): SubscriptionPeriod {
        return loadFeature()
            .map(OnBoardingFeature::subscriptionPeriodForAttributedUsers)
            .map { it?.let(onBoardingSubscriptionPeriodEntityDataMapper::map) }
            .rightOrDefault(SubscriptionPeriod.QUARTERLY)
            .success()
    }

    /**
     * Reads the interstitial feature by its own key, not the main on_boarding feature, so this
     * flag can fail while the other getters succeed.
     */
    override suspend fun isFlagged(): Either<Failure, Boolean> =
        findFeature<OnBoardingInterstitialFeature>("on_boarding_interstitial")
            .map(OnBoardingInterstitialFeature::showInterstitialInsteadOfOnBoarding)

    override suspend fun isLocalReady(): Either<Failure, Boolean> {
        return loadFeature().map(OnBoardingFeature::isNeedBeforeTutorial)
    }

    override suspend fun getLocalPath(): Either<Failure, String?> =
        loadFeature().map(OnBoardingFeature::skuOnIntimidationPopupYearly)

    /**
     * getOrNull turns a failed load, an absent type and a null-mapped type alike into null, which
     * the elvis replaces with FANCY_VIDEO.
     */
    override suspend fun getLocalState(): VideoType =
        loadFromFeature(OnBoardingFeature::onBoardingType, onBoardingTypeDataMapper).getOrNull()
            ?: VideoType.FANCY_VIDEO
}
