/*
 * Gives BaseSongLoader its lookup step by returning the repository's nullable song for an id, with
 * failures and nulls passed on unchanged.
 */
package app.lorveza

import app.either.Either
import app.repository.LessonStore
import app.song.Song
import app.song.usecase.BaseSongLoader
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

class GetSongById @Inject constructor(
    private val songRepository: LessonStore
) : BaseSongLoader<Song>() {

    override suspend fun findSong(songId: Int): Either<Failure, Song?> {
        return songRepository.getSong(songId)
    }
}
