/*
 * Exposes fields of the awaited feature through SettingsStore getters. Each getter maps one field
 * and falls back to a fixed value when the feature yields none; getSessionCount falls back to null
 * instead.
 */
package app.feature4

import app.domain.songs.FeatureProvider
import app.feature3.EnablableFeatureRepository
import app.flow.pipeline.getOrNull
import app.flow.pipeline.success
import app.flow.pipeline.map
import app.flow.pipeline.rightOrDefault
import app.repository.SettingsStore
import com.dradario.data.feature.CompleteValdeRelFeature

class CompleteValdeRelRepository(
        featureStore: FeatureProvider,
        private val defaultSku: String
) : EnablableFeatureRepository<CompleteValdeRelFeature>(featureStore, CompleteValdeRelFeature::class), SettingsStore {

    /**
     * Returns the feature's sku, or the constructor's defaultSku when none is available.
     */
    override suspend fun getDisplayName(): String =
            awaitFeature().map(CompleteValdeRelFeature::sku)
                    .rightOrDefault(defaultSku)
                    .success()

    /**
     * Returns startLevel, defaulting to 2.
     */
    override suspend fun getVersion(): Int =
            awaitFeature().map(CompleteValdeRelFeature::startLevel)
                    .rightOrDefault(2)
                    .success()

    /**
     * Returns repeatEveryNLevel, also defaulting to 2.
     */
    override suspend fun getLaunchCount(): Int =
            awaitFeature().map(CompleteValdeRelFeature::repeatEveryNLevel)
                    .rightOrDefault(2)
                    .success()

    /**
     * Has no default, so an absent feature gives null.
     */
    override suspend fun getSessionCount(): Int? =
            awaitFeature().map(CompleteValdeRelFeature::startRewardedSongId)
                    .getOrNull()

}
