package app.midi.util

import java.io.InputStream
import java.io.Serializable

/**
 * A MIDI variable-length quantity: 7 bits per byte, high bit set on every byte but the last.
 * byteCount is the number of bytes the value takes in a file.
 */
class VarLengthInt(value: Int) : Comparable<VarLengthInt>, Serializable {

    var value: Int = value
        set(value) {
            field = value
            byteCount = countBytes(value)
        }

    var byteCount: Int = countBytes(value)
        private set

    /**
     * Reads the quantity from the stream; a stream that ends early ends the value there.
     */
    constructor(stream: InputStream) : this(0) {
        var result = 0
        var count = 0
        while (true) {
            val b = stream.read()
            if (b == -1) break
            count++
            result = (result shl 7) or (b and 0x7f)
            if (b and 0x80 == 0) break
        }
        value = result
        byteCount = count
    }

    override fun compareTo(other: VarLengthInt): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()

    private companion object {
        fun countBytes(value: Int): Int {
            var count = 1
            var rest = value ushr 7
            while (rest != 0) {
                count++
                rest = rest ushr 7
            }
            return count
        }
    }
}
