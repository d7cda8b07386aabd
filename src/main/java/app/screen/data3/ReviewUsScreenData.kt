/*
 * Screen argument for a review-us screen, keyed only by its keyed analytics event. Equality and
 * hash both follow that event's equals and hashCode.
 */
package app.screen.data3

import analytics.api.KeyedEvent

class ReviewUsScreenData(
    val analyticsSource: KeyedEvent,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewUsScreenData) return false
        if (analyticsSource != other.analyticsSource) return false

        return true
    }

    override fun hashCode(): Int {
        return analyticsSource.hashCode()
    }

    override fun toString(): String {
        return "ReviewUsScreenData(analyticsSource=$analyticsSource)"
    }
}
