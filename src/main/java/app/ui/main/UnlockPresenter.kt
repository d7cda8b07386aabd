package app.ui.main

import app.mvp2.Presenter
import app.splitscreen.SplitScreenListener

/**
 * The locked-song screen's presenter: the screen's buttons and its legal links.
 */
interface UnlockPresenter : Presenter<UnlockView>, SplitScreenListener {

    fun openPrivacyPolicy()

    fun openTermsOfUse()
}
