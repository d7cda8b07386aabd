/*
 * Sealed set of song badges, where a stars badge holds a count and empty is the zero-star
 * instance.
 */
package app.songs2

import app.catalog.SelectionBase

sealed class SongBadge : SelectionBase() {

    data class StarsBadge(val starsCount: Int) : SongBadge() {
        override fun toString(): String = "Stars(starsCount=$starsCount)"

        companion object {
            val empty = StarsBadge(starsCount = 0)
        }
    }
}
