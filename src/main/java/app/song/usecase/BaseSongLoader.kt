/*
 * Turns a lookup that may find nothing into a required song. run delegates to loadSong, which
 * calls the subclass's findSong, passes repository failures through unchanged and maps a null song
 * to MissingSongFailure.
 */
package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingSongFailure

abstract class BaseSongLoader<SongT : Song<*>>()
    : BaseUseCase2<Int, SongT>() {

    override suspend fun run(input: Int): Either<Failure, SongT> {
        return loadSong(input)
    }

    suspend fun loadSong(songId: Int): Either<Failure, SongT> {
        return findSong(songId)
                .flatMap { song ->
                    song?.let {
                        // A found song is returned as is, while a null result is reported with the
                        // requested id, so callers never receive a null song.
                        Either.Right(it)
                    } ?: Either.Left(MissingSongFailure(songId))
                }
    }

    protected abstract suspend fun findSong(id: Int): Either<Failure, SongT?>
}
