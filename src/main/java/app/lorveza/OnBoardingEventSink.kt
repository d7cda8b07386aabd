package app.lorveza

import app.either.Either
import app.preferences2.Executable
import app.song.Song
import app.songs2.SongBadge
import com.dradario.domain.exception.SongDataFailure
import com.dradario.piano.domain.exception.Failure

/**
 * The stars a song costs, read from its stars badge. A song without one fails, as in
 * HasEnoughStarsUseCase.
 */
class OnBoardingEventSink : Executable<Song, Int> {

    override fun execute(input: Song): Either<Failure, Int> =
        (input.lockType as? SongBadge.StarsBadge)?.starsCount?.let { Either.Right(it) }
            ?: Either.Left(SongDataFailure.StarsSongLockTypeRequiredFailure)
}
