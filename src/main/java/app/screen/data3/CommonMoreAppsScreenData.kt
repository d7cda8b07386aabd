/*
 * Screen argument that carries only the more-apps event source. Two instances are equal exactly
 * when their sources are equal, and the hash matches that rule.
 */
package app.screen.data3

import analytics.moreapps.MoreAppsScreenEvent

class CommonMoreAppsScreenData(
    val source: MoreAppsScreenEvent.EventSource,
) : SerializableSongModel {

    /**
     * Falls back to the source's own equals. Identity is checked first only to skip that
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonMoreAppsScreenData) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "CommonMoreAppsScreenData(source=$source)"
    }
}
