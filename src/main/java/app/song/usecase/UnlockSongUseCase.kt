/*
 * Gathers three values into one SongListDataImpl: premium status, the song lock type held by the
 * unlock repository, and whether the token source reports a trial. Each lookup is read with
 * getOrNull, so a failed lookup does not stop the use case.
 */
package app.song.usecase

import app.catalog.SongListDataImpl
import app.either.Either
import app.feature3.SelrovexFeatureStore
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.source.TokenSource
import app.source.UnlockRepository
import com.dradario.piano.domain.exception.Failure

class UnlockSongUseCase(private val unlockRepository: UnlockRepository,
                        private val commonUnlockSongFeatureRepository: TokenSource,
                        private val lockTypeSource: HasPremium)
    : BaseUseCase2<Unit, SongListDataImpl>() {

    override suspend fun run(input: Unit): Either<Failure, SongListDataImpl> {
        return unlockSong()
    }

    suspend fun unlockSong(): Either<Failure, SongListDataImpl> {
        val hasPremium = lockTypeSource.execute().getOrNull()

        // The unlock repository must also be a SelrovexFeatureStore, or this cast throws
        // ClassCastException.
        val lockType = (unlockRepository as SelrovexFeatureStore<*>).getSongLockType().getOrNull()

        // The trial state, not the subscription state, fills useUnlockTextForPremiumSongButton.
        val useUnlockText = commonUnlockSongFeatureRepository.isTrial().getOrNull()

        // The result is always Right; the three lookups' failures reach the caller only as null
        // fields.
        return Either.Right(SongListDataImpl(
                hasPremium = hasPremium,
                songLockTypeForPremiumAndRewardedSongs = lockType,
                useUnlockTextForPremiumSongButton = useUnlockText
        ))
    }
}
