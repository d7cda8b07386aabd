/*
 * Orders events earliest tick first; on equal ticks, the one whose duration is at least the
 * other's sorts first, so compareTo never returns zero.
 */
package app.analytics.priority

class EventPriority(tick: Long) : MidiEvent(tick, 0) {

    override fun compareTo(other: MidiEvent): Int {
        var higher: Boolean
        if (tick != other.tick) {
            higher = tick < other.tick
        } else {
            higher = duration >= other.duration
        }
        return if (higher) -1 else 1
    }

    override fun dataLength(): Int {
        return 2
    }
}
