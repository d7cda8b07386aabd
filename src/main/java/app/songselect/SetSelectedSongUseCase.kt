/*
 * Writes a chosen SongData into GameSettings field by field, so that SelectSongUseCase and
 * GetSelectedSongUseCase can read it back later.
 */
package app.songselect

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.GameSettings
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure

class SetSelectedSongUseCase(
    private val selectedSongHolder: GameSettings
) : Executable<SetSelectedSongUseCase.Input, Unit> {

    data class Input(val songData: SongData, val markSongStarted: Boolean)

    override fun execute(input: Input): Either<Failure, Unit> {
        input.songData.run {
            with(selectedSongHolder) {
                setVolume(song.id)
                // Without a category, id 0 and name "undefined" are stored. SelectSongUseCase
                // later builds a non-null CategoryInfo from these values.
                setDifficulty(categoryInfo?.id ?: 0)
                setTheme(categoryInfo?.name ?: "undefined")
                setLevelType(gameFlowType)
                // markSongStarted is stored through setAutoPlay, and the song-finished flag is
                // reset to false on every call.
                setAutoPlay(input.markSongStarted)
                setSongFinished(false)
            }
        }

        /**
         * Always returns Right, because no setter result is checked here.
         */
        return successUnit
    }
}
