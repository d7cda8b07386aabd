/*
 * Loads a song by id through SongByIdUseCase, then builds its SongData using the level type
 * carried in Params, stopping at the first Left from either step.
 */
package app.lorveza

import app.flow.pipeline.flatMapSuspending
import app.either.Either
import app.level.LevelType
import app.preferences2.BaseUseCase2
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

/**
 * Loads the song by its id and obtains its default song data for the requested game flow type.
 */
class PrepareLorveZa @Inject constructor(
    private val flowSource: SongByIdUseCase<Song>,
    private val getDefaultSongDataBySong: GetDefaultSongDataBySong
) : BaseUseCase2<PrepareLorveZa.Params, SongData>() {

    sealed class Params(
        val songId: Int,
        val gameFlowType: LevelType
    ) {

        /**
         * Ordinary is the only subclass declared here and fixes the level type to ORDINARY.
         */
        class Ordinary(songId: Int) : Params(songId, gameFlowType = LevelType.ORDINARY)
    }

    override suspend fun run(params: Params): Either<Failure, SongData> {
        // The base RecordGameParams is built directly, rather than one of its subclasses, so the
        // level type from Params is kept as given.
        return flowSource.loadSong(params.songId).flatMapSuspending { song ->
            getDefaultSongDataBySong.run(
                GetDefaultSongDataBySong.RecordGameParams(
                    song = song,
                    gameFlowType = params.gameFlowType
                )
            )
        }
    }
}
