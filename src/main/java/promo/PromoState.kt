/*
 * Closed set of promo states: initial, hidden or visible.
 */
package promo

internal sealed class PromoState {

    class Initial protected constructor() : PromoState()

    object Hidden : PromoState()

    object Visible : PromoState()
}
