package midi.playback

import ads.callback.Sequencer
import app.midi.MidiFile
import kotlinx.coroutines.delay

/**
 * The playback of a MIDI file on its sequencer. Subclasses keep the playback position (or none)
 * and release what they hold in dispose.
 */
abstract class BaseMidiPlayback(
    protected val midiFile: MidiFile,
    protected val midiProcessor: Sequencer
) : PurchaseRequest {

    open fun onStart() {
        midiProcessor.start()
    }

    open fun onStop() {
        midiProcessor.stop()
    }

    abstract suspend fun prepare()

    abstract suspend fun seekTo(position: Long)

    abstract suspend fun getPosition(): Long

    abstract suspend fun finish()

    override suspend fun awaitCompletion() {
        prepare()
        onStart()
        while (midiProcessor.isRunning) {
            delay(POLL_DELAY_MILLIS)
        }
    }

    /**
     * Stops the sequencer and waits the given time, so its thread has ended before the owner goes on.
     */
    override suspend fun awaitDelay(delayMillis: Long) {
        onStop()
        delay(delayMillis)
    }

    private companion object {
        const val POLL_DELAY_MILLIS = 50L
    }
}
