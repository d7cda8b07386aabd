package util

import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteEvent
import eventchecks.isNoteOn

/**
 * The MIDI event checks for callers that name them through an object.
 */
object MidiEventChecks {

    @JvmStatic
    fun isNoteOn(event: MidiEvent): Boolean = event.isNoteOn()

    @JvmStatic
    fun isNoteEvent(event: MidiEvent): Boolean = event is NoteEvent
}
