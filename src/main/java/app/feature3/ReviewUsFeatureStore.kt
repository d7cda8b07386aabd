/*
 * Binds a CommonReviewUsFeature subtype to EnablableFeatureRepository and BaseSource without
 * adding members; the caller picks the concrete feature class.
 */
package app.feature3

import app.source.BaseSource
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.piano.data.feature.CommonReviewUsFeature
import kotlin.reflect.KClass

open class ReviewUsFeatureStore<FeatureT : CommonReviewUsFeature>(
    featureStore: FeatureStore,
    featureClass: KClass<FeatureT>
) : EnablableFeatureRepository<FeatureT>(featureStore, featureClass), BaseSource
