/*
 * Selects a song. The Song is turned into default song data through GetDefaultSongDataBySong, and
 * only if that succeeds is the data passed to SetSelectedSongUseCase.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.Executable
import app.song.Song
import app.lorveza.GetDefaultSongDataBySong
import app.songselect.SetSelectedSongUseCase
import com.dradario.piano.domain.exception.Failure

class PurchaseSongUseCase(
    private val repository: SetSelectedSongUseCase,
    private val playedSongs: GetDefaultSongDataBySong
) : Executable<Song, Unit> {

    override fun execute(input: Song): Either<Failure, Unit> =
        playedSongs.execute(GetDefaultSongDataBySong.RecordGameParams.RecordGameInput(input)).flatMap {
            // Passes false, where StateTrackingUseCase passes true. A failure from either step
            // ends the chain and is returned.
            repository.execute(SetSelectedSongUseCase.Input(it, false))
        }
}
