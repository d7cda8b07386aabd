/*
 * Stops all sounds and refreshes the PianoRepository, then returns the first failure, if any. Both
 * calls run even when the first fails, because listOf evaluates them before firstFailure.
 */
package audio

import app.either.Either
import app.flow.pipeline.firstFailure
import app.piano2.PianoRepository
import app.preferences2.Executable
import app.sound.usecase.StopAllSoundsUseCase
import com.dradario.piano.domain.exception.Failure

class StopAudioOnPreview(
    private val stopAllAudio: StopAllSoundsUseCase,
    private val instrumentPreviewPlayer: PianoRepository
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> =
        listOf(
            stopAllAudio.execute(),
            instrumentPreviewPlayer.refresh()
        ).firstFailure()
}
