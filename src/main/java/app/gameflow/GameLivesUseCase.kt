/*
 * Builds immortal-mode game data by joining a prepared song, immortal-mode entries and a lives
 * limit. Song selection and preparation start as a deferred job, and immortal-mode entries load
 * meanwhile. Once the entries succeed, the song result is awaited and the parts are merged, with
 * any failure passed on through Either.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.getOrNull
import app.flow.pipeline.mapSuspending
import app.gameevent.EntryMap
import app.level.ImmortalGameData
import app.preferences2.BaseUseCase2
import app.repository.MetricStore
import app.songselect.SelectSongUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.async

class GameLivesUseCase(
    private val selectedSongData: SelectSongUseCase,
    private val getPreparedBaseGameData: SongPreparer,
    private val featureGameRepository: MetricStore,
    private val getImmortalModeData: ImmortalModeUseCase) : BaseUseCase2<Unit, ImmortalGameData>() {

    private companion object {
        /**
         * Used when the store's lookup fails, returns null or returns zero or less, so a stored 0
         * yields 8.
         */
        const val DEFAULT_LIVES_COUNT = 8
    }

    override suspend fun run(params: Unit): Either<Failure, ImmortalGameData> =
            execute()

    // Falls back to the default when the repository has no positive value
    private suspend fun getLivesCount(): Int =
            featureGameRepository.getMaxLivesCount()
                    .getOrNull()
                    .takeIf { it != null && it > 0 }
                    ?: DEFAULT_LIVES_COUNT

    /**
     * If the immortal entries fail, that failure is returned and the song result is never awaited.
     */
    private suspend fun execute(): Either<Failure, ImmortalGameData> {
        // Song preparation runs concurrently with loading the immortal mode data
        val baseGameData = androidx.media.a_2.e().async {
            // Preparation runs only on a successful selection.
            selectedSongData.run(Unit)
                    .flatMapSuspending(getPreparedBaseGameData::run)
        }
        return getImmortalModeData
                .run(Unit)
                .flatMapSuspending { immortalEntries: EntryMap ->
                    baseGameData.await()
                            .mapSuspending { it ->
                                ImmortalGameData(
                                    baseGameData = it,
                                    immortalModeData = immortalEntries,
                                    maxLives = getLivesCount()
                                )
                            }
                }
    }
}
