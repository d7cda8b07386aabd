/*
 * Base for repositories whose feature has an enabled switch. It answers isSubscribed by reading
 * isEnabled from the awaited feature.
 */
package app.feature3

import com.dradario.piano.data.feature.EnablableFeature
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.source.BooleanSource
import app.flow.pipeline.map
import app.domain.songs.FeatureProvider as FeatureStore
import kotlin.reflect.KClass

open class EnablableFeatureRepository<FeatureT : EnablableFeature>(
    featureStore: FeatureStore,
    featureClass: KClass<FeatureT>
) : FeatureProvider<FeatureT>(featureStore, featureClass), BooleanSource {

    /**
     * Final, so subclasses cannot change what isSubscribed reports. It is always the feature's own
     * isEnabled.
     */
    final override suspend fun isSubscribed(): Either<Failure, Boolean> =
        awaitFeature().map { it.isEnabled }
}
