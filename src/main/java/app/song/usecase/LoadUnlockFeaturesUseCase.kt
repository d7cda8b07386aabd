/*
 * Exposes the token source's isSubscribed answer as a suspending use case, returning its result,
 * failures included, unchanged.
 */
package app.song.usecase

import app.either.Either
import app.preferences2.BaseUseCase2
import app.source.TokenSource
import com.dradario.piano.domain.exception.Failure

class LoadUnlockFeaturesUseCase(private val commonUnlockSongFeatureRepository: TokenSource) : BaseUseCase2<Unit, Boolean>() {
    override suspend fun run(input: Unit): Either<Failure, Boolean> = commonUnlockSongFeatureRepository.isSubscribed()
}
