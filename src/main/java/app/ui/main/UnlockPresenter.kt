package app.ui.main

import app.mvp2.Presenter

/**
 * The locked-song screen's presenter: the screen's buttons and its legal links.
 */
interface UnlockPresenter : Presenter<UnlockView> {

    fun onTellyClicked()

    fun onCrownClicked()

    fun onSongsClicked()

    fun onUnlockClicked()

    fun onPurchaseClicked()

    fun openPrivacyPolicy()

    fun openTermsOfUse()
}
