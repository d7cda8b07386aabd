/*
 * Screen argument for a rate-us screen, keyed only by its promo source. Equality and hash both
 * follow that source's own equals and hashCode.
 */
package app.screen.data3

import app.events.ActionEvent

class RateUsScreenData(
    val analyticsSource: ActionEvent.PromoSource,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateUsScreenData) return false
        if (analyticsSource != other.analyticsSource) return false

        return true
    }

    override fun hashCode(): Int {
        return analyticsSource.hashCode()
    }

    override fun toString(): String {
        return "RateUsScreenData(analyticsSource=$analyticsSource)"
    }
}
