package app.legal

import app.mvp2.Presenter
import app.mvp2.View2

/**
 * The legal info screen's presenter: the privacy policy and terms of use links of its text.
 */
interface LegalInfoPresenter : Presenter<View2> {

    fun onPrivacyPolicyClick()

    fun onTermsOfUseClick()
}
