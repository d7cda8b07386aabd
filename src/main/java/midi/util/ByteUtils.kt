package midi.util

/**
 * Byte helpers for reading MIDI headers (big-endian, as MIDI files store numbers).
 */
object ByteUtils {

    /**
     * Compares len bytes of buf1 from off with the first len bytes of buf2; false when either is
     * shorter.
     */
    @JvmStatic
    fun bytesEqual(buf1: ByteArray, buf2: ByteArray, off: Int, len: Int): Boolean {
        if (off < 0 || len < 0 || buf1.size < off + len || buf2.size < len) return false
        for (i in 0 until len) {
            if (buf1[off + i] != buf2[i]) return false
        }
        return true
    }

    /**
     * Reads len bytes from start as an unsigned big-endian number.
     */
    @JvmStatic
    fun bytesToInt(buf: ByteArray, start: Int, len: Int): Int {
        var value = 0
        for (i in start until start + len) {
            value = (value shl 8) or (buf[i].toInt() and 0xff)
        }
        return value
    }
}
