package app.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * The game feature's settings: when interstitials start and repeat, the immortal-mode durations
 * after a fail and after a respawn (in seconds), the lives count and two flags. A value missing
 * from the feature comes as null.
 */
interface MetricStore {

    suspend fun getInterstitialStartLevel(): Either<Failure, Int?>

    suspend fun getInterstitialLevelRepeatEvery(): Either<Failure, Int?>

    suspend fun getImmortalModeDurationInSecondsAfterFail(): Either<Failure, Float?>

    suspend fun getMaxLivesCount(): Either<Failure, Int?>

    suspend fun getImmortalModeDurationInSecondsAfterRespawn(): Either<Failure, Float?>

    /**
     * getShowSongNameOnGameResume and isEnabled are separate flags, and each can fail with its own
     * Failure.
     */
    suspend fun getShowSongNameOnGameResume(): Either<Failure, Boolean?>

    suspend fun isEnabled(): Either<Failure, Boolean?>
}
