/*
 * Extracts a song's star count from its lock type, reporting a data failure when the song is not
 * star-locked.
 */
package app.lorveza

import app.either.Either
import app.song.Song
import app.songs2.SongBadge
import com.dradario.domain.exception.SongDataFailure
import decoding.PreferenceHolderBase

class SongLockTypeMapper : PreferenceHolderBase<Song, Int?>() {

    override fun map(input: Song): Either<SongDataFailure, Int?> {
        val lockType = input.lockType
        return if (lockType is SongBadge.StarsBadge) {
            Either.Right(lockType.starsCount)
        } else {
            // Every lock type other than StarsBadge maps to this failure.
            Either.Left(SongDataFailure.StarsSongLockTypeRequiredFailure)
        }
    }
}
