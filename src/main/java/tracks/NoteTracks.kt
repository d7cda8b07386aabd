package tracks

import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteEvent
import midi.processing.MidiTrack

/**
 * The events that play along with this note: those of the given events from this note's tick up
 * to the next note's tick (to the end when there is no next note).
 */
fun NoteEvent.buildTrack(nextNote: MidiEvent?, events: Set<MidiEvent>): MidiTrack =
    MidiTrack(events.filter { it.tick >= tick && (nextNote == null || it.tick < nextNote.tick) })
