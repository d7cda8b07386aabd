/*
 * Campaign data paired with an optional promo template as provider.
 */
package app.model

import app.promo.PromoTemplate

interface AdProvider : DataHolder {
    val provider: PromoTemplate?
}
