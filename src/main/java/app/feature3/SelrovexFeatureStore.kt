/*
 * Reads lock-type and sync-segment settings from a CommonSelrovexFeature subtype loaded through
 * FeatureProvider. The raw lock type is converted with the injected LockTypeMapper.
 */
package app.feature3

import app.catalog.SongLockTypeNone
import app.either.Either
import app.flow.pipeline.map
import app.mapper3.LockTypeMapper
import app.source.UnlockRepository
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.piano.data.feature.CommonSelrovexFeature
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

open class SelrovexFeatureStore<FeatureT : CommonSelrovexFeature>(
    featureStore: FeatureStore,
    featureClass: KClass<FeatureT>,
    private val converter: LockTypeMapper
) : FeatureProvider<FeatureT>(featureStore, featureClass), UnlockRepository {

    open suspend fun getSongLockType(): Either<Failure, SongLockTypeNone?> {
        return awaitFeature()
            .map(CommonSelrovexFeature::songLockTypeForPremiumAndRewardedSongs)
            .map {
                // A null raw lock type stays null and skips the converter; only a successful load
                // reaches this step.
                it?.let(converter::map)
            }
    }

    /**
     * syncSegment is passed through unchanged and may be null.
     */
    open suspend fun getSyncSegment(): Either<Failure, String?> {
        return awaitFeature().map(CommonSelrovexFeature::syncSegment)
    }
}
