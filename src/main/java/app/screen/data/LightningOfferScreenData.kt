/*
 * Wraps a single PurchaseSource as the lightning offer screen's input.
 */
package app.screen.data

import analytics7.PurchaseSource
import app.screen.data3.SerializableSongModel

data class LightningOfferScreenData(
    val purchaseSource: PurchaseSource,
) : SerializableSongModel
