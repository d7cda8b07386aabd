/*
 * Integer-input use case that forwards a song id to the play-song use case as a retrying request.
 */
package app.lorveza

import app.either.Either
import app.library.PlaySongUseCase
import app.song.usecase.IntegerUseCase
import com.dradario.piano.domain.exception.Failure

class SongFavoriteUseCase(private val updateSongData: PlaySongUseCase) : IntegerUseCase() {

    /**
     * The integer input is used as the song id.
     */
    override suspend fun run(input: Int): Either<Failure, Unit> {
        return updateSongFavorite(input)
    }

    suspend fun updateSongFavorite(id: Int): Either<Failure, Unit> {
        return updateSongData.run(PlaySongUseCase.PlayRequest(id, retry = true))
    }
}
