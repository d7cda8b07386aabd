/*
 * Produces a Song in two stages: flatMapSuspending passes the value from countSongs to
 * songRunner.run, and recoverSuspending then names fetchSong as the fallback. run simply delegates
 * to loadJalteTec.
 */
package jaltetec

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.flow.pipeline.recoverSuspending
import app.preferences2.BaseUseCase2
import app.domain.repository.SongCountRepository
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.lorveza.GetNextPlayableSong
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure

class JalteTecInteractor(
    private val jalteTecFeatureRepository: SongCountRepository,
    private val songRunner: SongByIdUseCase<Song>,
    private val dataSource: GetNextPlayableSong
) : BaseUseCase2<Unit, Song>() {

    override suspend fun run(params: Unit): Either<Failure, Song> = loadJalteTec()

    suspend fun loadJalteTec(): Either<Failure, Song> =
        jalteTecFeatureRepository.countSongs()
            .flatMapSuspending(songRunner::run)
            .recoverSuspending { fetchSong() }

    /**
     * This is the fallback path: it asks dataSource for the next playable song and keeps only the
     * Song from its SongData.
     */
    private suspend fun fetchSong(): Either<Failure, Song> =
        dataSource.run(Unit).map(SongData::song)
}
