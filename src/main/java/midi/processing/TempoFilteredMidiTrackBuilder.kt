/*
 * Rebuilds the primary track with an EventPriority at tick 0 inserted before its first note-on,
 * leaving out note-ons with data1 24 and copying all other events.
 */
package midi.processing

import app.analytics.priority.EventPriority
import app.analytics.priority.NoteOnEvent
import app.midi.MidiFile

class TempoFilteredMidiTrackBuilder(
    midiFile: MidiFile,
    quantized: Boolean,
    fallingChallenge: Boolean
) : MidiTrackBuilder(midiFile, quantized, fallingChallenge) {
    override fun postProcessTrack(track: MidiTrack): MidiTrack {
        return MidiTrack().apply {
            var firstNoteEncountered = false
            track.events.forEach { event ->
                if (event is NoteOnEvent) {
                    if (!firstNoteEncountered) {
                        firstNoteEncountered = true
                        add(EventPriority(tick = 0L))
                    }
                    if (event.data1 != 24) this.add(event)
                    // Skips the shared add below so handled note-ons are not copied twice.
                    return@forEach
                }
                this.add(event)
            }
        }
    }
}
