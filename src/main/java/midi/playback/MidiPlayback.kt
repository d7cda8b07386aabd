/*
 * Plays a MIDI file whose timing values are kept in a settings repository keyed by the track id.
 * In init, the sequencer gets a delay provider that reads the stored long value for the track.
 * seekTo overwrites that value, prepare deletes and resets the entry, and getPosition subtracts
 * the stored value from the track's counter. finish pauses the sequencer and sets a flag, so the
 * later onStop also writes the track's value.
 */
package midi.playback

import ads.callback.DelayProvider
import ads.callback.Sequencer
import app.flow.pipeline.flatMap
import app.midi.MidiFile
import app.service.SettingsRepository
import kotlin.math.max

class MidiPlayback(
    midiFile: MidiFile,
    midiProcessor: Sequencer,
    private val musicPlayer: SettingsRepository,
    private val trackId: String
) : BaseMidiPlayback(midiFile, midiProcessor) {

    /**
     * Set only by finish; onStop writes the track's value only once finish has run.
     */
    private var playbackFinished = false

    init {
        val midiDelay = object : DelayProvider {
            override fun getDelay(): Long {
                return musicPlayer.getLongValue(trackId)
            }
        }
        midiProcessor.setSyncEvent(midiDelay)
    }

    override fun onStart() {
        super.onStart()
        musicPlayer.setName(trackId)
    }

    override fun dispose() {
        musicPlayer.removeValue(trackId)
    }

    override fun onStop() {
        super.onStop()
        if (playbackFinished) musicPlayer.setValue(trackId)
    }

    override suspend fun prepare() {
        musicPlayer.deleteValue(trackId).flatMap { musicPlayer.resetValue(trackId) }
    }

    override suspend fun seekTo(position: Long) {
        musicPlayer.saveLongValue(trackId, position)
    }

    override suspend fun getPosition(): Long {
        // Clamped at zero: a counter of 100 with a stored value of 250 gives 0, not -150.
        return max(0L, musicPlayer.getCounter(trackId) - musicPlayer.getLongValue(trackId))
    }

    override suspend fun finish() {
        musicPlayer.saveValue(trackId)
        midiProcessor.pause()
        playbackFinished = true
    }
}
