/*
 * Chooses a playback object for a MIDI file and wraps it as a success, so this use case never
 * produces a Left.
 */
package factories

import app.service.SettingsRepository
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.midi.MidiFile
import midi.playback.MidiPlayback
import midi.playback.PurchaseRequest
import midi.playback.SilentMidiPlayback
import ads.callback.Sequencer
import app.preferences2.Executable

class PlaybackUseCase(
    private val musicPlayer: SettingsRepository
) : Executable<PlaybackUseCase.PlaybackRequest, PurchaseRequest> {

    class PlaybackRequest(
        val title: String?,
        val midiFile: MidiFile,
        val playbackSettings: Sequencer
    )

    override fun execute(input: PlaybackRequest): Either<Failure, PurchaseRequest> {
        /**
         * A non-null title gives a MidiPlayback that also receives the SettingsRepository and the
         * title. A null title falls back to SilentMidiPlayback, built from only the file and the
         * sequencer settings.
         */
        val playback = input.title
                ?.let { MidiPlayback(input.midiFile, input.playbackSettings, musicPlayer, it) }
                ?: SilentMidiPlayback(input.midiFile, input.playbackSettings)
        return Either.Right(playback)
    }
}
