/*
 * Builds data for the next song from stored ids. It reads the ids, then the categories from
 * getNextSongExcludedLockTypes, then looks up a lesson song among those ids and categories. A song
 * that is not free is unlocked and reloaded, and the result becomes song data. Each step runs only
 * on a Right result, so the first Left is returned as the result. An empty id set or no matching
 * song gives Right(null), not a failure.
 */
package app.piano.nextsong

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.repository.IdStore
import app.repository.LessonStore
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.songs2.SongData
import app.util.toNonEmptySetOrNull
import app.lorveza.GetAvailableCategories
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.SongFavoriteUseCase
import com.dradario.piano.domain.exception.Failure

class NextSongQueue(
    private val songRepository: LessonStore,
    private val getAvailableSongById: SongByIdUseCase<Song>,
    private val nextSongRepository: IdStore,
    private val getDefaultSongDataBySong: GetDefaultSongDataBySong,
    private val unlockSong: SongFavoriteUseCase,
    private val getNextSongExcludedLockTypes: GetAvailableCategories,
) : BaseUseCase2<Unit, SongData?>() {

    override suspend fun run(params: Unit) = loadNextSongs()

    suspend fun loadNextSongs(): Either<Failure, SongData?> {
        // The categories are fetched even when the id set is empty; only afterwards does
        // toNonEmptySetOrNull turn an empty set into Right(null).
        return nextSongRepository.getIds().flatMapSuspending { songIds ->
            getNextSongExcludedLockTypes.execute().flatMapSuspending { categories ->
                songIds.toNonEmptySetOrNull()?.let { nonEmptySongIds ->
                    songRepository.getLessonSong(nonEmptySongIds, categories)
                        .flatMapSuspending(::mapToAvailableSong)
                        .flatMapSuspending(::obtainNextSongData)
                } ?: Either.Right(null)
            }
        }
    }

    private suspend fun mapToAvailableSong(song: Song?): Either<Failure, Song?> {
        // Free and null songs pass through unchanged. A locked song is unlocked first, then
        // reloaded by id; a failed reload is returned as is.
        return if (song == null || song.freeToPlay) {
            Either.Right(song)
        } else {
            // unlocks song
            unlockSong.updateSongFavorite(song.id)
            // Called after updateSongFavorite returns, so the song is loaded by id only after the
            // unlock call.
            getAvailableSongById.loadSong(song.id)
        }
    }

    private suspend fun obtainNextSongData(song: Song?): Either<Failure, SongData?> {
        // A null song, from the lookup or from the reload, stays null instead of becoming a
        // failure.
        return if (song != null) {
            getDefaultSongDataBySong.run(GetDefaultSongDataBySong.RecordGameParams.First(song))
        } else {
            Either.Right(null)
        }
    }
}
