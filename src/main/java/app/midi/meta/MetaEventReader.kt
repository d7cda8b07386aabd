/*
 * Reads one MIDI meta event from a stream placed just after its 0xFF status byte: a type byte, a
 * variable-length length, then that many data bytes, which become a tempo, a time signature or a
 * plain MetaEvent.
 */
package app.midi.meta

import app.analytics.priority.MidiEvent
import app.midi.util.VarLengthInt
import midi.meta.TempoEvent
import midi.meta.TimeSignature
import java.io.InputStream

/**
 * Reads the meta event that follows a 0xFF status byte: type, length, data.
 */
object MetaEventReader {

    @JvmStatic
    fun parse(tick: Long, duration: Long, stream: InputStream): MidiEvent {
        val type = stream.read()
        val length = VarLengthInt(stream).value
        val data = ByteArray(length)
        var read = 0
        while (read < length) {
            val count = stream.read(data, read, length - read)
            // At end of stream the loop stops, and the unread bytes of data stay zero.
            if (count < 0) break
            read += count
        }
        return when {
            type == MetaEvent.TEMPO && length >= 3 -> TempoEvent(
                tick, duration,
                ((data[0].toInt() and 0xff) shl 16) or ((data[1].toInt() and 0xff) shl 8) or (data[2].toInt() and 0xff)
            )
            // The second byte is a power of two, so a byte of 2 gives a denominator of 4.
            type == MetaEvent.TIME_SIGNATURE && length >= 4 -> TimeSignature(
                tick, duration,
                data[0].toInt() and 0xff,
                1 shl (data[1].toInt() and 0xff),
                data[2].toInt() and 0xff,
                data[3].toInt() and 0xff
            )
            else -> MetaEvent(tick, duration, type, data)
        }
    }
}
