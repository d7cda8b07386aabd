/*
 * Chains tutorial song lookup, game-data preparation through SongPreparer, and wrapping in a
 * ForwardingLevelContext.
 */
package app.di.providers

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.gameflow.SongPreparer
import app.level.ForwardingLevelContext
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

/**
 * Prepares the game data for the tutorial song.
 */
class PrepareTutorialSongUseCase(
    private val getTutorialSongData: GetTutorialSongDataUseCase,
    private val getPreparedBaseGameData: SongPreparer
) : BaseUseCase2<Unit, ForwardingLevelContext>() {

    override suspend fun run(params: Unit): Either<Failure, ForwardingLevelContext> = prepareTutorialSong()

    /**
     * The chain stops at the first Left. A song-data failure skips SongPreparer, and a preparer
     * failure skips BaseGameDataMapper.
     */
    suspend fun prepareTutorialSong(): Either<Failure, ForwardingLevelContext> = getTutorialSongData()
        .flatMapSuspending(getPreparedBaseGameData::run)
        .map(BaseGameDataMapper)
}
