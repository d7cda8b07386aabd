/*
 * Builds SongData from a song, a level type and the song's first category, which it fetches
 * through GetFirstCategoryInfoBySongId using the song's id.
 */
package app.lorveza

import app.either.Either
import app.flow.pipeline.map
import app.level.LevelType
import app.preferences2.BaseUseCase2
import app.song.Song
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

/**
 * Obtains default song data (song, category, and flow type) by the provided song.
 */
class GetDefaultSongDataBySong @Inject constructor(
    private val getFirstCategoryInfoBySongId: GetFirstCategoryInfoBySongId
) : BaseUseCase2<GetDefaultSongDataBySong.RecordGameParams, SongData>() {

    /**
     * Open so callers can pass any LevelType; First fixes it to FIRST and RecordGameInput fixes it
     * to ORDINARY.
     */
    open class RecordGameParams(val song: Song, val gameFlowType: LevelType) {

        class First(song: Song) : RecordGameParams(song, gameFlowType = LevelType.FIRST)

        class RecordGameInput(song: Song) : RecordGameParams(song, gameFlowType = LevelType.ORDINARY)
    }

    override suspend fun run(params: RecordGameParams): Either<Failure, SongData> {
        // A failed or empty category lookup comes back as Left, so SongData is never built without
        // a category.
        return getFirstCategoryInfoBySongId.run(params.song.id).map { firstCategoryInfo ->
            SongData(params.song, firstCategoryInfo, params.gameFlowType)
        }
    }
}
