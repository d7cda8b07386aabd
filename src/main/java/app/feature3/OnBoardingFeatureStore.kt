/*
 * Serves onboarding remote-config values from a keyed feature map. The subclass supplies its own
 * feature key and class, and the constructor adds entries for the enabled flag and the
 * close-button delay. Each getter looks one feature up by key with findFeature and maps a single
 * field out of it, so a failed lookup reaches callers as the Either's failure side. Subclasses
 * read their whole feature through loadFeature.
 */
package app.feature3

import app.billing6.ReturnPushData
import app.either.Either
import app.flow.pipeline.map
import app.promo.config.KeyProvider
import app.source.RemoteConfigSource
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.piano.data.feature.CommonOnBoardingCloseButtonDelayFeature
import com.dradario.piano.data.feature.CommonOnBoardingFeature
import com.dradario.piano.data.feature.OnBoardingIsEnabledFeature
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

/**
 * The extra configs come first in the merge, so if they reuse the feature key or either fixed
 * onboarding key, the entry added here replaces theirs.
 */
abstract class OnBoardingFeatureStore<T : CommonOnBoardingFeature>(
    featureStore: FeatureStore,
    private val featureKey: Pair<String, KClass<out T>>,
    configs: Map<String, KClass<out KeyProvider>>
) : FeatureMapProvider(
    featureStore,
    configs + mapOf(
        featureKey,
        ON_BOARDING_ENABLED to OnBoardingIsEnabledFeature::class,
        ON_BOARDING_CLOSE_BUTTON_DELAY to CommonOnBoardingCloseButtonDelayFeature::class
    )
), RemoteConfigSource {

    protected suspend fun loadFeature(): Either<Failure, T> {
        return findFeature(featureKey.first)
    }

    override suspend fun isSubscribed(): Either<Failure, Boolean> {
        return findFeature<OnBoardingIsEnabledFeature>(ON_BOARDING_ENABLED)
            .map(OnBoardingIsEnabledFeature::isEnabled)
    }

    override suspend fun getProducts(): Either<Failure, ReturnPushData?> {
        return loadReturnPushSettings()
    }

    /**
     * The timestamp reported here is organicDelayMillis from the close-button delay feature.
     */
    override suspend fun getTimestamp(): Either<Failure, Long> {
        return loadOrganicCloseButtonDelay()
    }

    override suspend fun getStrings(): Either<Failure, Array<String>?> {
        return loadExcludedAdsKeywords()
    }

    /**
     * Returns the paidDelayMillis field, through loadPaidCloseButtonDelay.
     */
    override suspend fun getOrganicCloseButtonDelay(): Either<Failure, Long> {
        return loadPaidCloseButtonDelay()
    }

    private suspend fun loadOrganicCloseButtonDelay(): Either<Failure, Long> {
        return findFeature<CommonOnBoardingCloseButtonDelayFeature>(ON_BOARDING_CLOSE_BUTTON_DELAY)
            .map(CommonOnBoardingCloseButtonDelayFeature::organicDelayMillis)
    }

    private suspend fun loadPaidCloseButtonDelay(): Either<Failure, Long> {
        return findFeature<CommonOnBoardingCloseButtonDelayFeature>(ON_BOARDING_CLOSE_BUTTON_DELAY)
            .map(CommonOnBoardingCloseButtonDelayFeature::paidDelayMillis)
    }

    private suspend fun loadReturnPushSettings(): Either<Failure, ReturnPushData?> {
        return findFeature<T>(featureKey.first)
            .map(ReturnPushMapper.instance)
    }

    private suspend fun loadExcludedAdsKeywords(): Either<Failure, Array<String>?> {
        return findFeature<T>(featureKey.first)
            .map(CommonOnBoardingFeature::excludedAdsAttributionKeywords)
    }

    /**
     * Turns the subclass feature into ReturnPushData, with isNeedReturnPush as the switch. A null
     * flag yields null. A true or false flag builds data that carries the feature's title and
     * body.
     */
    private class ReturnPushMapper : (CommonOnBoardingFeature) -> ReturnPushData? {

        override fun invoke(feature: CommonOnBoardingFeature): ReturnPushData? {
            val isNeedReturnPush = feature.isNeedReturnPush
            return if (isNeedReturnPush != null) {
                ReturnPushData(
                    isNeedReturnPush,
                    feature.returnPushTitle,
                    feature.returnPushBody
                )
            } else {
                null
            }
        }

        companion object {
            /**
             * The mapper holds no state, so one shared instance serves every map call.
             */
            val instance: ReturnPushMapper = ReturnPushMapper()
        }
    }

    companion object {

        private const val ON_BOARDING_ENABLED = "on_boarding_is_enabled"

        private const val ON_BOARDING_CLOSE_BUTTON_DELAY = "on_boarding_close_button_delay"
    }
}
