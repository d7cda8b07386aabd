/*
 * Supplies findSong for BaseSongLoader by asking the repository for the song with that id;
 * loadSong turns a null into MissingSongFailure.
 */
package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.songs3.SongRepository
import com.dradario.piano.domain.exception.Failure

class SongByIdUseCase<SongT : Song<*>>(
        private val songRepository: SongRepository<SongT, *, *, *>
) : BaseSongLoader<SongT>() {

    override suspend fun findSong(id: Int): Either<Failure, SongT?> {
        return songRepository.getSong(id)
    }
}
