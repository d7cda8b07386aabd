/*
 * Turns the mystery box feature into a score for ScoreStore callers: the feature from the
 * inherited awaitFeature is mapped to its numberOfSongsToPlayForGift value.
 */
package app.feature4

import app.either.Either
import app.feature3.FeatureProvider
import app.flow.pipeline.map
import app.repository.ScoreStore
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.data.feature.MysteryBoxFeature
import com.dradario.piano.domain.exception.Failure

class MysteryBoxGiftProvider(featureStore: FeatureStore) :
    FeatureProvider<MysteryBoxFeature>(featureStore, MysteryBoxFeature::class), ScoreStore {

    /**
     * The return type allows a success that holds a null score.
     */
    override suspend fun getScore(): Either<Failure, Int?> =
        awaitFeature().map(MysteryBoxFeature::numberOfSongsToPlayForGift)
}
