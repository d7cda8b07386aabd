package app.midi.meta

import app.analytics.priority.MidiEvent
import app.midi.util.VarLengthInt

/**
 * A meta event of a MIDI track (status 0xFF): its type byte and data as read from the file.
 */
open class MetaEvent(tick: Long, duration: Long, val type: Int, val data: ByteArray) :
    MidiEvent(tick, duration) {

    override fun dataLength(): Int = 2 + VarLengthInt(data.size).byteCount + data.size

    /**
     * By tick, then the longer duration first, then meta events before other events, then by type
     * and data.
     */
    override fun compareTo(other: MidiEvent): Int {
        if (getTick() != other.getTick()) return if (getTick() < other.getTick()) -1 else 1
        if (getDuration() != other.getDuration()) return if (getDuration() > other.getDuration()) -1 else 1
        if (other !is MetaEvent) return -1
        if (type != other.type) return if (type < other.type) -1 else 1
        return String(data, Charsets.ISO_8859_1).compareTo(String(other.data, Charsets.ISO_8859_1))
    }

    companion object {
        const val TEMPO = 0x51
        const val TIME_SIGNATURE = 0x58
        const val END_OF_TRACK = 0x2F
    }
}
