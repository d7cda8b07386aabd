/*
 * Reads an event's tick; used to collect the ticks NoteOnPredicate matches.
 */
package midi.processing

import app.analytics.priority.MidiEvent

internal object TickSelector : (MidiEvent) -> Long {
    override fun invoke(metaLongStartEvent: MidiEvent): Long {
        return metaLongStartEvent.tick
    }
}
