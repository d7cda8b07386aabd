/*
 * Serves game tuning values read from the GameFeature: interstitial start level and repeat
 * interval, maximum lives, whether to show the song name on resume, and immortal-mode settings.
 * Each getter calls the inherited awaitFeature and passes a small singleton function object to map
 * to pick out one nullable field. The three immortal-mode queries go through loadImmortalMode
 * first, which pulls out the nested entity. A second map then reads one field from that entity
 * with a safe call, so a missing entity gives a null value.
 */
package app.feature4

import app.either.Either
import app.feature3.FeatureProvider
import app.domain.songs.FeatureProvider as FeatureStore
import app.flow.pipeline.map
import app.repository.MetricStore
import com.dradario.data.feature.GameFeature
import com.dradario.data.feature.entity.ImmortalModeFeatureEntity
import com.dradario.piano.domain.exception.Failure

class GameFeatureRepository(featureStore: FeatureStore) :
        FeatureProvider<GameFeature>(featureStore, GameFeature::class),
        MetricStore {

    /**
     * Shared first step for the three immortal-mode getters. The entity it yields may be null,
     * which is why the mappers applied after it take a nullable argument.
     */
    private suspend fun loadImmortalMode(): Either<Failure, ImmortalModeFeatureEntity?> =
            awaitFeature().map(ImmortalModeGetter)

    override suspend fun getInterstitialStartLevel(): Either<Failure, Int?> =
            awaitFeature().map(InterstitialStartLevelGetter)

    /**
     * Returned exactly as stored, with no default, so callers must handle a null repeat interval
     * themselves.
     */
    override suspend fun getInterstitialLevelRepeatEvery(): Either<Failure, Int?> =
            awaitFeature().map(InterstitialLevelRepeatEveryGetter)

    override suspend fun getImmortalModeDurationInSecondsAfterFail(): Either<Failure, Float?> =
            loadImmortalMode().map(ImmortalModeFailDurationMapper)

    override suspend fun getMaxLivesCount(): Either<Failure, Int?> =
            awaitFeature().map(MaxLivesCountGetter)

    override suspend fun getImmortalModeDurationInSecondsAfterRespawn(): Either<Failure, Float?> =
            loadImmortalMode().map(ImmortalModeRespawnDurationMapper)

    override suspend fun getShowSongNameOnGameResume(): Either<Failure, Boolean?> =
            awaitFeature().map(ShowSongNameOnGameResumeGetter)

    /**
     * Reports the immortal-mode flag, not whether the whole GameFeature is enabled; null means
     * either the entity or its flag is absent.
     */
    override suspend fun isEnabled(): Either<Failure, Boolean?> =
            loadImmortalMode().map(ImmortalModeEnabledMapper)

    private object ImmortalModeGetter : (GameFeature) -> ImmortalModeFeatureEntity? {
        override fun invoke(p1: GameFeature): ImmortalModeFeatureEntity? = p1.immortalMode
    }

    private object InterstitialLevelRepeatEveryGetter : (GameFeature) -> Int? {
        override fun invoke(p1: GameFeature) = p1.interstitialLevelRepeatEvery
    }

    private object InterstitialStartLevelGetter : (GameFeature) -> Int? {
        override fun invoke(p1: GameFeature) = p1.interstitialStartLevel
    }

    private object MaxLivesCountGetter : (GameFeature) -> Int? {
        override fun invoke(p1: GameFeature) = p1.maxLivesCount
    }

    /**
     * Takes a nullable entity because it runs on the output of loadImmortalMode; the safe call
     * turns a missing entity into null.
     */
    private object ImmortalModeEnabledMapper : (ImmortalModeFeatureEntity?) -> Boolean? {
        override fun invoke(p1: ImmortalModeFeatureEntity?) = p1?.isEnabled
    }

    private object ShowSongNameOnGameResumeGetter : (GameFeature) -> Boolean? {
        override fun invoke(p1: GameFeature) = p1.showSongNameOnGameResume
    }

    /**
     * Same nullable handling as the enabled mapper, reading the duration used after a fail instead
     * of after a respawn.
     */
    private object ImmortalModeFailDurationMapper : (ImmortalModeFeatureEntity?) -> Float? {
        override fun invoke(p1: ImmortalModeFeatureEntity?) = p1?.modeDurationInSecAfterFail
    }

    private object ImmortalModeRespawnDurationMapper : (ImmortalModeFeatureEntity?) -> Float? {
        override fun invoke(p1: ImmortalModeFeatureEntity?) = p1?.modeDurationInSecAfterRespawn
    }

}
