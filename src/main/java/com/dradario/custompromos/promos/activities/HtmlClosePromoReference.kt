/*
 * Wraps an HtmlActivity as a no-argument function that closes the promo with the click-action
 * result.
 */
package com.dradario.custompromos.promos.activities

internal class HtmlClosePromoReference(private val activity: HtmlActivity) : () -> Unit {
    fun closePromo() = activity.closePromoWithClickAction()

    override fun invoke() = closePromo()
}
