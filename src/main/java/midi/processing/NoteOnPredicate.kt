/*
 * Matches note events with data1 4 and data2 above 0, whose ticks mark mergeable notes.
 */
package midi.processing

import app.analytics.priority.MidiEvent
import app.analytics.priority.NoteEvent

internal object NoteOnPredicate : (MidiEvent) -> Boolean {
    override fun invoke(event: MidiEvent): Boolean {
        return event is NoteEvent && event.data1 == 4 && event.data2 > 0
    }
}
