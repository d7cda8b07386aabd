/*
 * Finds where a song's mp3 is stored locally, using its resolved unlockText as the key for the
 * content repository.
 */
package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.preferences2.Executable
import app.songs3.ContentRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingMp3FileFailure

class SongMp3PathUseCase(private val contentRepository: ContentRepository)
    : Executable<Song<*>, String?> {

    override fun execute(song: Song<*>): Either<Failure, String?> {
        // A song without that value yields Right(null); a value with no stored path yields
        // MissingMp3FileFailure.
        return song.unlockTextResolved?.let {
            contentRepository
                    .getMp3Path(it)
                    ?.let { path -> Either.Right(path) }
                    ?: Either.Left(MissingMp3FileFailure)
        } ?: Either.Right(null)
    }
}
