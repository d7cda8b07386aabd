/*
 * Rebuilds the SongData that SetSelectedSongUseCase stored. The song comes from
 * GetSelectedSongUseCase, while the category and game flow type come from the same GameSettings
 * fields that the setter writes.
 */
package app.songselect

import app.category2.CategoryInfo
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.toSuccess
import app.preferences2.BaseUseCase2
import app.settings3.GameSettings
import app.songs2.SongData
import com.dradario.domain.exception.GameFlowFailure
import com.dradario.piano.domain.exception.Failure

class SelectSongUseCase(
    private val getSelectedSong: GetSelectedSongUseCase,
    private val selectedSongHolder: GameSettings
) : BaseUseCase2<Unit, SongData>() {

    override suspend fun run(input: Unit): Either<Failure, SongData> = selectSong()

    suspend fun selectSong(): Either<Failure, SongData> = getSelectedSong.run(Unit).flatMap { selectedSong ->
        val categoryInfo = CategoryInfo(
            id = selectedSongHolder.difficulty,
            name = selectedSongHolder.theme
        )

        // A null levelType ends only the flatMap lambda, with MissingSelectedGameFlowFailure. A
        // failure of the song load never reaches this point and passes through unchanged.
        val gameFlowType = selectedSongHolder.levelType
            ?: return@flatMap Either.Left(GameFlowFailure.MissingSelectedGameFlowFailure)

        SongData(
            song = selectedSong,
            categoryInfo = categoryInfo,
            gameFlowType = gameFlowType
        ).toSuccess()
    }
}
