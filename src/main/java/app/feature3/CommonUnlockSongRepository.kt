/*
 * Turns one feature object from the store into premium, trial and token answers. Each call awaits
 * the feature and reads one property. The two boolean answers also go through checkEnabledState,
 * which joins the property with the feature's enabled switch.
 */
package app.feature3

import com.dradario.piano.data.feature.CommonUnlockSongFeature
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.source.TokenSource
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.domain.songs.FeatureProvider as FeatureStore
import kotlin.reflect.KMutableProperty1

internal class CommonUnlockSongRepository(featureStore: FeatureStore) :
    EnablableFeatureRepository<CommonUnlockSongFeature>(featureStore, CommonUnlockSongFeature::class),
    TokenSource {

    /**
     * Premium comes from showSaveProgressDialog joined with isEnabled. For example, property true
     * with enabled false gives false, and property null gives null.
     */
    suspend override fun isPremium(): Either<Failure, Boolean?> =
        checkEnabledState(CommonUnlockSongFeature::showSaveProgressDialog)

    /**
     * Trial follows the same rule, but reads useUnlockTextForPremiumSongButton.
     */
    suspend override fun isTrial(): Either<Failure, Boolean?> =
        checkEnabledState(CommonUnlockSongFeature::useUnlockTextForPremiumSongButton)

    /**
     * The token is skuOnSaveProgressDialog read as it is, with no check of isEnabled.
     */
    suspend override fun getToken(): Either<Failure, String?> =
        awaitFeature().map { it.skuOnSaveProgressDialog }

    // The property's value only counts while the feature is enabled; an unset property stays null.
    private suspend fun checkEnabledState(
        features: KMutableProperty1<CommonUnlockSongFeature, Boolean?>
    ): Either<Failure, Boolean?> = awaitFeature().map(CommonUnlockSongFeature::isEnabled).flatMapSuspending { enabled ->
        awaitFeature().map(features).map { isTrue -> isTrue?.and(enabled) }
    }
}
