/*
 * Looks up the awarded song, or uses the current lesson if the lookup fails. It then calls
 * updateSongFavorite with the chosen song's id and returns an award for that id.
 */
package jalvitor

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.recoverSuspending
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.reward.model.SongAward
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.lorveza.SongFavoriteUseCase
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

internal class UnlockSongAwardUseCase(
    private val getAvailableSongById: SongByIdUseCase<Song>,
    private val unlockSong: SongFavoriteUseCase,
    private val songRepository: LessonStore,
) : BaseUseCase2<SongAward, SongAward>() {

    /**
     * When the fallback was used, the result may name a different song from param.songId. A
     * failing updateSongFavorite ends the chain with its failure.
     */
    override suspend fun run(param: SongAward): Either<Failure, SongAward> {
        return getAvailableSongById(param.songId)
            // On failure the repository's song is unlocked instead
            .recoverSuspending { songRepository.getCurrentLesson() }
            .flatMapSuspending { song ->
            unlockSong.updateSongFavorite(song.id)
                .map { SongAward(song.id) }
        }
    }
}
