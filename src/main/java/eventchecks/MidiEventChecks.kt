package eventchecks

import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteOnEvent

/**
 * A note-on that sounds: a NoteOnEvent with a velocity above 0 (velocity 0 ends a note).
 */
fun MidiEvent.isNoteOn(): Boolean = this is NoteOnEvent && data2 > 0
