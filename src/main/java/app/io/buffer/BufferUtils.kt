@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io.buffer

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment

object BufferUtils {

  const val NONE = 0

  val HEX_DIGITS = "0123456789abcdef".toByteArray()

  /** Compares the bytes from [bytesOffset] until [bytesLimit] with the segment chain starting at [segmentPos]. */
  fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
  ): Boolean {
    // Nothing is checked against the buffer size, so the caller must ensure the chain holds at
    // least bytesLimit - bytesOffset bytes from segmentPos.
    var s = segment
    var pos = segmentPos
    var limit = s.limit
    var data = s.data

    var i = bytesOffset
    while (i < bytesLimit) {
      // Advance to the next segment
      if (pos == limit) {
        // Each segment's readable bytes start at its own pos, not at zero.
        s = s.next!!
        data = s.data
        pos = s.pos
        limit = s.limit
      }

      if (data[pos] != bytes[i]) {
        return false
      }

      pos++
      i++
    }

    return true
  }

  /** Reads the line ending at [newline], skipping the LF and a preceding CR if present. */
  @Throws(EOFException::class)
  fun Buffer.readUtf8Line(newline: Long): String {
    // newline is the LF index; a CR can only precede it when newline > 0. For "ab\r\n" with
    // newline 3, this reads "ab" and skips 2 bytes.
    if (newline > 0L) {
      val crIndex = newline - 1L
      if (this[crIndex] == 13.toByte()) {
        val line = readUtf8(crIndex)
        skip(2L) // Skip both the CR and the LF.
        return line
      }
    }

    val line = readUtf8(newline)
    skip(1L) // Skip the LF only.
    return line
  }

  /**
   * Returns the matched option index or -1 for no match. When selectTruncated is set and the
   * buffer runs out before the trie decides, it returns -2 instead, and an empty buffer counts as
   * running out.
   */
  fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // Quick return for empty buffer
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var segmentBytes = head.data
    var pos = head.pos
    var limit = head.limit

    // Each node starts with [node, possibleResult]. A negative node means the next -node entries
    // are literal bytes followed by one pointer. Otherwise the next node entries are choice bytes
    // followed by as many pointers. A pointer >= 0 is a result; a negative pointer p continues at
    // index -p.
    val trie: IntArray = options.trie
    var triePos = 0
    var result = -1

    @Suppress("LoopwithTooManyJumpStatements")
    loop@ while (true) {
      val node = trie[triePos++]

      // Record the last-matched value in case it was a full hit.
      val possibleResult = trie[triePos++]
      // Updated before the end-of-buffer check, so an option ending exactly at the last byte is
      // still reported.
      if (possibleResult != -1) {
        result = possibleResult
      }

      if (s == null) {
        break
      }

      val scanOrSelect: Int

      if (node < 0) {
        // Scan for a prefix of the remaining value. Return if we find a prefix but not the whole value.
        val scanByteCount = -1 * node
        val scanLimit = triePos + scanByteCount

        while (true) {
          // Masked to 0..255 because the trie stores bytes unsigned.
          val b = segmentBytes[pos++].toInt() and 0xff
          if (b != trie[triePos++]) return result // When bytes != value

          val scanComplete = triePos == scanLimit
          if (pos == limit) {
            // Advance to the next segment
            s = s!!.next!!
            pos = s.pos
            segmentBytes = s.data
            limit = s.limit

            // When (s == head) that's the end of the buffer
            if (s === head) {
              if (!scanComplete) break@loop
              s = null
            }
          }

          // When scanComplete, follow the trie at this position
          if (scanComplete) {
            scanOrSelect = trie[triePos]
            break
          }
        }
      } else {
        // Select from the current value. Return if we select a value.
        val selectChoiceCount = node
        val b = segmentBytes[pos++].toInt() and 0xff
        val selectLimit = triePos + selectChoiceCount

        while (true) {
          if (triePos == selectLimit) return result // When b not found

          // Found b, follow trie position
          if (b == trie[triePos]) {
            // Pointers sit selectChoiceCount entries after their choice bytes.
            scanOrSelect = trie[triePos + selectChoiceCount]
            break
          }

          triePos++
        }

        // Advance to the next segment
        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          segmentBytes = s.data
          limit = s.limit

          if (s === head) {
            s = null // When (s == head) that's the end of the buffer
          }
        }
      }

      if (scanOrSelect >= 0) {
        return scanOrSelect
      }
      triePos = -scanOrSelect
    }

    return if (selectTruncated) -2 else result
  }

}
