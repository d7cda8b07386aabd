package midi.processing

import app.analytics.priority.MidiEvent
import app.midi.meta.MetaEvent
import app.midi.util.VarLengthInt
import midi.util.ByteUtils
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.TreeSet

/**
 * One track of a MIDI file: its events in order (by tick, then the events' own ordering).
 */
class MidiTrack(midiEvents: Collection<MidiEvent> = emptyList()) : Serializable {

    val events: TreeSet<MidiEvent> = TreeSet(midiEvents)

    /**
     * Reads one track chunk: "MTrk", a 4-byte length, then delta-timed events up to the end of
     * track or the end of the chunk.
     */
    constructor(stream: InputStream) : this() {
        val header = ByteArray(8)
        if (stream.readFully(header) < 8 || !ByteUtils.bytesEqual(header, TRACK_ID, 0, 4)) {
            throw IOException("Track identifier not MTrk")
        }
        val data = ByteArray(ByteUtils.bytesToInt(header, 4, 4))
        stream.readFully(data)

        val input = ByteArrayInputStream(data)
        var tick = 0L
        while (input.available() > 0) {
            val delta = VarLengthInt(input).value.toLong()
            tick += delta
            val event = MidiEvent.readEvent(tick, delta, input) ?: continue
            if (event is MetaEvent && event.type == MetaEvent.END_OF_TRACK) break
            events.add(event)
        }
    }

    fun add(event: MidiEvent) {
        events.add(event)
    }

    private companion object {
        val TRACK_ID = byteArrayOf('M'.code.toByte(), 'T'.code.toByte(), 'r'.code.toByte(), 'k'.code.toByte())

        fun InputStream.readFully(buffer: ByteArray): Int {
            var read = 0
            while (read < buffer.size) {
                val count = read(buffer, read, buffer.size - read)
                if (count < 0) break
                read += count
            }
            return read
        }
    }
}
