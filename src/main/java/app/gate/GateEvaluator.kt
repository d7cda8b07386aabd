/*
 * Builds a PianoSongListData from the song selection returned by UnlockSongUseCase and the
 * prelisten flag from ShouldShowCheck; run simply calls evaluate.
 */
package app.gate

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.song.usecase.UnlockSongUseCase
import app.songs2.ConfigFlag
import app.songs2.PianoSongListData
import com.dradario.piano.domain.exception.Failure

class GateEvaluator(
    private val source: UnlockSongUseCase,
    private val check: ShouldShowCheck
) : BaseUseCase2<Unit, ConfigFlag>() {
    override suspend fun run(params: Unit): Either<Failure, ConfigFlag> = evaluate()

    suspend fun evaluate(): Either<Failure, ConfigFlag> {
        // The check is chained onto the selection with flatMapSuspending, and its Boolean is
        // mapped into the combined result as prelistenEnabled.
        return source.execute().flatMapSuspending { selection ->
            check.execute().map { enabled ->
                PianoSongListData(
                    songListData = selection,
                    prelistenEnabled = enabled
                )
            }
        }
    }
}
