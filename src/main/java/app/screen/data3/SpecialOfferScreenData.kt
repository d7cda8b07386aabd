/*
 * Screen argument for a special offer screen, keyed only by its purchase source. Equality and hash
 * both follow that source's equals and hashCode.
 */
package app.screen.data3

import analytics7.PurchaseSource

class SpecialOfferScreenData(
    val purchaseSource: PurchaseSource,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialOfferScreenData) return false
        if (purchaseSource != other.purchaseSource) return false

        return true
    }

    override fun hashCode(): Int {
        return purchaseSource.hashCode()
    }

    override fun toString(): String {
        return "SpecialOfferScreenData(purchaseSource=$purchaseSource)"
    }
}
