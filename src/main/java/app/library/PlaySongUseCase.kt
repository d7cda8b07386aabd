/*
 * Records the outcome of playing a song, but only when the request carries at least one optional
 * value. The song is loaded through getAvailableSongById, and the request is compared with what is
 * stored. If nothing differs, the call returns success without writing anything. Otherwise
 * updateLesson saves the change, and only after a successful save are content progress synced and
 * a GAME progress event sent.
 */
package app.library

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.flow.pipeline.isSuccess
import app.level.LevelType
import app.progress.ActivityResultListener
import app.preferences2.BaseUseCase2
import app.repository.LessonStore
import app.song.Song
import app.song.usecase.SongByIdUseCase
import app.lorveza.GameProgressUseCase
import com.dradario.piano.domain.exception.Failure

class PlaySongUseCase(
    private val songRepository: LessonStore,
    private val getAvailableSongById: SongByIdUseCase<Song>,
    private val gameProgressResolver: ActivityResultListener,
    private val sendSongUpdatedEvent: GameProgressUseCase
) : BaseUseCase2<PlaySongUseCase.PlayRequest, Unit>() {

    class PlayRequest(
        val songId: Int,
        val score: Int? = null,
        val retry: Boolean? = null,
        val difficulty: LevelType? = null,
        val maxCombo: Int? = null,
        val minCombo: Int? = null
    ) {
        /**
         * songId is not part of the check, so a request that has only an id counts as default.
         */
        fun isDefault(): Boolean = score == null && retry == null && difficulty == null && maxCombo == null && minCombo == null
    }

    override suspend fun run(request: PlayRequest): Either<Failure, Unit> {
        // Returning here skips the song lookup, the save, the sync and the event.
        if (request.isDefault()) return successUnit
        return getAvailableSongById.loadSong(request.songId)
            .flatMapSuspending { song ->
                val includeMaxCombo = (request.maxCombo ?: 0) > song.starsReward
                // This follows the same rule as includeMaxCombo: a score of 3 against difficulty 2
                // is included, but a null score never is.
                val includeScore = (request.score ?: 0) > song.difficulty
                // true when the stored song already matches the request, so nothing has to be saved
                val includeCombo =
                    song.notes.contains(request.difficulty) && !includeMaxCombo && !includeScore && request.minCombo != null &&
                        song.maxStars == request.minCombo && song.premium == request.retry
                // A request that matches the stored song returns success without calling
                // updateLesson.
                when {
                    includeCombo -> successUnit
                    else -> requestSongProgress(song, request, includeMaxCombo, includeScore)
                }
            }
    }

    private suspend fun requestSongProgress(
        song: Song,
        request: PlayRequest,
        includeMaxCombo: Boolean,
        includeScore: Boolean
    ): Either<Failure, Unit> {
        // Score and maxCombo reach the store only when they beat the stored values, while retry,
        // difficulty and minCombo are passed exactly as requested, nulls included.
        val result = songRepository.updateLesson(
            request.songId,
            if (includeScore) request.score else null,
            request.retry,
            request.difficulty,
            if (includeMaxCombo) request.maxCombo else null,
            request.minCombo
        )
        // Content progress is synced and the event sent only after a successful save. A failure
        // comes back with no side effects.
        if (result.isSuccess()) {
            gameProgressResolver.syncContentProgress()
            sendSongUpdatedEvent.run(GameProgressUseCase.ProgressSource.GAME)
        }
        // The save result is returned as is, and the result of sendSongUpdatedEvent.run is
        // ignored.
        return result
    }

}
