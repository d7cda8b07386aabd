/*
 * Carries a PurchaseSource and an optional EventPayload; purchaseParams defaults to null when
 * omitted.
 */
package app.screen.data

import analytics7.EventPayload
import analytics7.PurchaseSource
import app.screen.data3.SerializableSongModel

data class SubscriptionScreenData(
    val purchaseSource: PurchaseSource,
    val purchaseParams: EventPayload? = null,
) : SerializableSongModel
