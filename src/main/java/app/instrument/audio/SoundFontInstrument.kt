/*
 * Drives two sound-font instruments through SoundFontCache. handleStart records the right
 * instrument id and handleStop the left one, and each loads that font on the IO dispatcher.
 * setRange plays through the left font and setChannelValue through the right, passing their two
 * arguments as note and velocity. Each does nothing until its id has been set.
 */
package app.instrument.audio

import app.either.Either
import app.piano2.PianoController
import app.repository.FileStore
import audio2.MidiPlayer
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoundFontInstrument(private val bassAudio: SoundFontCache,
                          private val contentRepository: FileStore) : MidiPlayer(bassAudio),
    PianoController {

    companion object;

    /**
     * Zero means no instrument assigned yet, which both play methods check before playing.
     */
    private var leftInstrumentId: Int = 0
    private var rightInstrumentId: Int = 0

    override suspend  fun handleStart(instrument: Instrument<*>): Either<Failure, Unit> {
        rightInstrumentId = instrument.id
        return withContext(
            Dispatchers.IO
        ) { bassAudio.loadInstrument(instrument.id, instrument.soundFontHash, contentRepository) }
    }

    override fun setRange(low: Int, high: Int) {
        if (leftInstrumentId != 0) {
            bassAudio.replaceFont(low, high, leftInstrumentId)
        }
    }

    override suspend fun handleStop(instrument: Instrument<*>): Either<Failure, Unit> {
        leftInstrumentId = instrument.id
        return withContext(
            Dispatchers.IO
        ) { bassAudio.loadInstrument(instrument.id, instrument.soundFontHash, contentRepository) }
    }

    override fun setChannelValue(channel: Int, value: Int) {
        if (rightInstrumentId != 0) {
            bassAudio.replaceFont(channel, value, rightInstrumentId)
        }
    }
}
