/*
 * Reports whether a song is unlocked by first running the selected-song premium check, then
 * reading the token source's premium flag.
 */
package app.lorveza

import app.either.Either
import app.flow.pipeline.getOrNull
import app.flow.pipeline.mapSuspending
import app.flowutil.orFalse
import app.preferences2.BaseUseCase2
import app.source.TokenSource
import com.dradario.piano.domain.exception.Failure

class UnlockSongUseCase(
    private val featureRepository: SelectedSongPremiumUseCase,
    private val commonUnlockSongFeatureRepository: TokenSource
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = checkUnlocked()

    /**
     * Any failure or null from the token source yields false.
     */
    internal suspend fun isUnlocked() = commonUnlockSongFeatureRepository.isPremium().getOrNull().orFalse()

    /**
     * The token source is queried only if the first use case succeeds; that use case's success
     * value is ignored, and its failure is returned as is.
     */
    suspend fun checkUnlocked() = featureRepository.execute().mapSuspending { isUnlocked() }
}
