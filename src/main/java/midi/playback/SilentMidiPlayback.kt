/*
 * Playback variant that keeps the base class's handling of the file and sequencer but stores
 * nothing. prepare, seekTo, finish and dispose do nothing, and the position always reads zero.
 */
package midi.playback

import ads.callback.Sequencer
import app.midi.MidiFile

class SilentMidiPlayback(
    midiFile: MidiFile,
    midiProcessor: Sequencer
) : BaseMidiPlayback(midiFile, midiProcessor) {

    override suspend fun prepare() {
        // do nothing
    }

    override suspend fun seekTo(position: Long) {
        // do nothing
    }

    override suspend fun getPosition(): Long {
        return 0L
    }

    override suspend fun finish() {
        // do nothing
    }

    override fun dispose() {
        // do nothing
    }
}
