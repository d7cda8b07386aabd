/*
 * A closed set of four product kinds, each a singleton subtype of Outcome.Pending.
 */
package app.product

import outcome.Outcome

sealed class ProductType: Outcome.Pending() {
    object ConsumableProduct: ProductType()
    object NonConsumableProduct: ProductType()
    object SubscriptionProduct: ProductType()
    object OneTimeProduct: ProductType()
}
