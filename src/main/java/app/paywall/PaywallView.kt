package app.paywall

import app.onboarding9.ComponentContract

/**
 * The paid-trial onboarding screen as its presenter drives it: the action button, the price and
 * info lines, the demo toggle, the two links and the close button.
 */
interface PaywallView : ComponentContract {

    fun setActionButtonText(text: String)

    fun hideCloseButton()

    fun showCloseButton()

    fun setLinksText(firstLinkText: String, secondsLinkText: String)

    fun setDemoToggleTitle(titleText: String)

    fun setPriceText(text: String)

    fun setDemoToggleChecked(isChecked: Boolean)

    fun showPriceState()
}
