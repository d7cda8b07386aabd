/*
 * Converts a song lock type into analytics params and provides clamping helpers for Float and Int.
 */
package app.analytics.songlock

import app.catalog.AllSelected
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SongLockType
import app.catalog.SongLockTypeNone
import app.catalog.UnsupportedLock
import app.songs2.SongBadge
import app.songs2.SongBadge.StarsBadge
import app.util.putIfNotNull

object SongLockAnalytics {

  /**
   * Always sets song_lock_type. valueString is null for the selection types and the star count for
   * StarsBadge; for example, 3 stars gives stars and 3. Other types throw
   * IllegalArgumentException.
   */
  fun songLockParams(
    songLockType: SongLockType
  ): Map<String, String> {
    val typeString: String
    val valueString: String?
    when (songLockType) {
      is SongLockTypeNone -> {
        typeString = when (songLockType) {
          is NoSelection -> "free"
          is PartialSelection -> "rewarded"
          is AllSelected -> "premium"
        }
        valueString = null
      }
      is SongBadge -> when (songLockType) {
        is StarsBadge -> {
          typeString = "stars"
          valueString = songLockType.starsCount.toString()
        }
      }
      else -> throw IllegalArgumentException("Unsupported song lock type: $songLockType")
    }
    return mutableMapOf("song_lock_type" to typeString).apply {
      putIfNotNull("song_lock_value", valueString)
    }
  }

  /**
   * The lower bound is tested first, so if min exceeds max the result is min: clampFloat(5f, 10f,
   * 3f) returns 10f.
   */
  fun clampFloat(
    value: Float,
    min: Float,
    max: Float
  ): Float = when {
    value < min -> min
    value > max -> max
    else -> value
  }

  fun clampInt(
    value: Int,
    min: Int,
    max: Int
  ): Int = when {
    value < min -> min
    value > max -> max
    else -> value
  }
}
