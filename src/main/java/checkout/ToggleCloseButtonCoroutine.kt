/*
 * Loads the payment info, applies its close-button opacity to the view, then shows or hides the
 * button according to canLeave.
 */
package checkout

internal suspend fun CheckoutPresenter.toggleCloseButton(view: CheckoutView) {
    val loadedOffer = loadPaymentInfo()
    view.setCloseButtonOpacity(loadedOffer.closeButtonOpacity)
    if (canLeave()) {
        view.showCloseButton()
    } else {
        view.hideCloseButton()
    }
}
