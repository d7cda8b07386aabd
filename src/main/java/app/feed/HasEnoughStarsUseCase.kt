/*
 * Checks whether the stored star count, read through StarsCountUseCase, reaches the star
 * requirement of a song locked by a StarsBadge.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.map
import app.preferences2.Executable
import app.song.Song
import app.songs2.SongBadge
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure

class HasEnoughStarsUseCase(
    private val starsIncreaser: StarsCountUseCase
) : Executable<Song, Boolean> {

    override fun execute(input: Song): Either<Failure, Boolean> {
        // A lock type other than StarsBadge ends in StarsSongLockTypeRequiredFailure rather than
        // false.
        return (input.lockType as? SongBadge.StarsBadge)?.starsCount?.let { requiredStarsCount ->
            starsIncreaser.execute(Unit).map {
                // Equality counts as enough, so 5 stars meet a requirement of 5.
                it >= requiredStarsCount
            }
        } ?: Either.Left(SongDataFailure.StarsSongLockTypeRequiredFailure)
    }
}
