/*
 * Picks the next song to play in a fixed order: a song from NextSongQueue wins outright; otherwise
 * the available lock types are fetched, a lesson is looked up by tiers and then by progress, and
 * the chosen song is wrapped as ordinary SongData. Each later step runs only when the earlier one
 * yields nothing or fails.
 */
package app.lorveza

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.getOrNull
import app.flow.pipeline.recoverSuspending
import app.piano.nextsong.NextSongQueue
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.song.usecase.AvailableLockTypesUseCase
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

/**
 * Obtains the next playable song, firstly from the first flow, then from common.
 */
class GetNextPlayableSong @Inject constructor(
    private val getNextSongInFirstFlow: NextSongQueue,
    private val getCurrentAvailableSongLockTypes: AvailableLockTypesUseCase,
    private val songRepository: LessonStore,
    private val getDefaultSongDataBySong: GetDefaultSongDataBySong
) : BaseUseCase2<Unit, SongData>() {

    override suspend fun run(input: Unit): Either<Failure, SongData> {
        return fetchNextSong()
    }

    suspend fun fetchNextSong(): Either<Failure, SongData> {
        // getOrNull drops any queue failure, so an error here falls back exactly like an empty
        // queue.
        val nextSong = getNextSongInFirstFlow.loadNextSongs().getOrNull()
        return if (nextSong != null) {
            Either.Right(nextSong)
        } else {
            getCurrentAvailableSongLockTypes.execute().flatMapSuspending { availableLockTypes ->
                songRepository.getLessonForTiers(availableLockTypes).recoverSuspending {
                    songRepository.getLessonForProgress(availableLockTypes)
                }.flatMapSuspending { song ->
                    getDefaultSongDataBySong.run(GetDefaultSongDataBySong.RecordGameParams.RecordGameInput(song))
                }
            }
        }
    }
}
