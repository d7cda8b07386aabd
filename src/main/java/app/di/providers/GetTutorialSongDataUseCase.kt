/*
 * Turns the tutorial song into SongData with the tutorial category and the ordinary level type,
 * reading the song ID from the count repository. When that path fails, it falls back to the ID
 * from GetTutorialSongIdUseCase and loads that song instead.
 */
package app.di.providers

import app.category.ExitCodes
import app.category2.CategoryInfo
import app.domain.repository.CountRepository
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.recoverSuspending
import app.level.LevelType
import app.preferences2.BaseUseCase2
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

class GetTutorialSongDataUseCase(
    private val featureTutorialRepository: CountRepository,
    private val getTutorialBackupSongId: GetTutorialSongIdUseCase,
    private val getSongById: SongByIdUseCase<Song>
) : BaseUseCase2<Unit, SongData>() {

    override suspend fun run(noParams: Unit): Either<Failure, SongData> = getTutorialSongData()

    /**
     * Loads the tutorial song; if that fails, loads the song with the backup tutorial song ID.
     */
    suspend fun getTutorialSongData(): Either<Failure, SongData> = featureTutorialRepository.countAll()
        .flatMapSuspending { songId ->
            getSongById(songId).map { song ->
                SongData(song, CategoryInfo(ExitCodes.toExitCode(1), tutorialTag), LevelType.ORDINARY)
            }
        }
        .recoverSuspending {
            // The recovery runs on a failure from either countAll or getSongById. A failure on
            // this fallback path is what the caller receives.
            getTutorialBackupSongId().flatMapSuspending { songId ->
                getSongById(songId).map { song ->
                    SongData(song, CategoryInfo(ExitCodes.toExitCode(1), tutorialTag), LevelType.ORDINARY)
                }
            }
        }

    private companion object {
        /**
         * The category tag shared by both branches; each branch pairs it with the exit code built
         * from 1.
         */
        const val tutorialTag = "tutorial"
    }
}
