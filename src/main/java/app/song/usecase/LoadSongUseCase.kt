/*
 * Refreshes the profile songs for the stored sync segment. It reads the segment ID from the song
 * source and fails with MissingSongSyncSegmentFailure when that ID is null. Otherwise it waits for
 * a network connection and then refreshes the songs for that segment.
 */
package app.song.usecase

import app.catalog.Song
import app.consent3.NetworkInfoResolver
import app.either.Either
import app.feature3.SelrovexFeatureStore
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.songs3.SongRepository
import app.source.UnlockRepository
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingSongSyncSegmentFailure

class LoadSongUseCase(
    private val songSource: UnlockRepository,
    private val networkInfoResolver: NetworkInfoResolver,
    private val songRepository: SongRepository<*, *, *, *>
) : BaseUseCase2<Unit, Unit>() {

    /**
     * The Unit params carry nothing, so run only forwards to loadSong, which callers can also call
     * directly.
     */
    override suspend fun run(params: Unit): Either<Failure, Unit> {
        return loadSong()
    }

    suspend fun loadSong(): Either<Failure, Unit> {
        // The cast throws ClassCastException unless the injected UnlockRepository is also a
        // SelrovexFeatureStore.
        return (songSource as SelrovexFeatureStore<*>).getSyncSegment().flatMapSuspending { segmentId ->
            if (segmentId == null) {
                // A null segment ends here, so neither the network wait nor the refresh runs.
                Either.Left(MissingSongSyncSegmentFailure)
            } else {
                networkInfoResolver.waitForConnection()
                songRepository.refreshProfileSongs(segmentId)
            }
        }
    }
}
