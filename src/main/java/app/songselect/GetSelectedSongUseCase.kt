/*
 * Loads the selected song through SongByIdUseCase. The song id is read from the settings' volume
 * field, which SetSelectedSongUseCase fills with song.id, and the loader's Either is returned
 * unchanged.
 */
package app.songselect

import app.either.Either
import app.preferences2.BaseUseCase2
import app.settings3.GameSettings
import app.song.Song
import app.song.usecase.SongByIdUseCase
import com.dradario.piano.domain.exception.Failure

class GetSelectedSongUseCase(
    private val getAvailableSongByIdUseCase: SongByIdUseCase<Song>,
    private val selectedSongHolder: GameSettings
) : BaseUseCase2<Unit, Song>() {

    override suspend fun run(input: Unit): Either<Failure, Song> {
        return getAvailableSongByIdUseCase.loadSong(songId = selectedSongHolder.volume)
    }
}
