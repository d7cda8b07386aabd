/*
 * Drives a BassAudio output from a Sequencer. load reuses the given sequencer or builds one for
 * the MidiFile, then attaches an EventForwarder and starts it. The forwarder turns note-on,
 * note-off and sustain-pedal events into output calls and passes every event on to an optional
 * listener. Transport calls act on the current sequencer and do nothing when none is loaded.
 */
package audio2

import ads.callback.AdEventListener
import ads.callback.Sequencer
import app.analytics.priority.ControlChangeEvent
import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteOffEvent
import app.analytics.priority.NoteOnEvent
import app.bass.BassAudio
import app.midi.MidiFile
import app.service.SongPlayer
import midi.processing.MidiTrackBuilder

abstract class MidiPlayer(
    private val output: BassAudio
) : SongPlayer {

    private var adSequencer: Sequencer? = null

    override fun init() {
    }

    /**
     * The sequencer is stopped only after fadeOut returns, and controllers are reset last.
     */
    override suspend fun stopAfterDelay(delay: Long) {
        output.fadeOut(delay)
        stop()
        output.resetControllers()
    }

    override fun setLooping(loop: Boolean) {
        output.setSustainPedal(loop)
    }

    override fun play() {
        output.resetControllers()
    }

    override fun load(midiFile: MidiFile, listener: AdEventListener?, sequencer: Sequencer?) {
        // Clears the previous sequencer's listeners first, so its forwarder no longer drives the
        // output.
        dispose()
        output.resetVolume()

        // A supplied sequencer is still given this midiFile. Otherwise a new one is built with
        // both MidiTrackBuilder flags false.
        this.adSequencer = (sequencer ?: Sequencer(MidiTrackBuilder(midiFile, false, false), midiFile)).also {
            it.setMidiFile(midiFile)
        }
        this.adSequencer?.addListener(EventForwarder(listener))
        this.adSequencer?.start()
    }

    /**
     * The forwarder calls this for NoteOffEvent with the key in data1, so it releases that key on
     * the output.
     */
    override fun seekTo(position: Int) {
        output.noteOff(position)
    }

    override fun dispose() {
        stop()
        output.resetControllers()
        adSequencer?.clearListeners()
        // With no sequencer, resume and stop do nothing until the next load.
        adSequencer = null
    }

    open fun setChannelValue(key: Int, velocity: Int) {
        output.noteOn(key, velocity)
    }

    open fun setChannel(value: Int) {
        output.setSustainValue(value)
    }

    override fun resume() {
        adSequencer?.start()
    }

    override fun stop() {
        adSequencer?.stop()
    }

    private inner class EventForwarder(private val delegate: AdEventListener?) : AdEventListener {

        override fun onAdShown(event: MidiEvent, timeStart: Long) {
            // Other event types reach only the delegate. A ControlChangeEvent for controller 7 is
            // ignored here, while one for 64 sets the sustain value to data2.
            when (event) {
                is NoteOnEvent -> setChannelValue(event.data1, event.data2)
                is NoteOffEvent -> seekTo(event.data1)
                // Controller 64 is the sustain pedal
                is ControlChangeEvent -> if (event.data1.toInt() == 0x40) setChannel(event.data2)
            }

            // Every event goes to the delegate after the output has handled it.
            delegate?.onAdShown(event, timeStart)
        }

        override fun setMuted(muted: Boolean) {
            delegate?.setMuted(muted)
        }

        override fun setEnabled(enabled: Boolean) {
            delegate?.setEnabled(enabled)
        }
    }
}
