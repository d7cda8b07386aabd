package app.pricereport

import app.billing6.LegalLink
import app.mvp3.BaseView
import app.navigation.SubmitInputAction
import app.presenter2.DefaultPresenterDelegate

/**
 * The legal links under a price (terms of use, privacy policy): a click opens the link's page,
 * unless the screen has been stopped since it last started.
 */
class PriceClickReporter(
    private val openLink: SubmitInputAction
) : DefaultPresenterDelegate<BaseView>(BaseView::class), LifecycleDelegate {

    private var stopped = false

    override fun onStart() {
        stopped = false
    }

    override fun onStop() {
        stopped = true
    }

    fun openTermsOfUse() = open(LegalLink.TERMS_OF_SERVICE)

    fun openPrivacyPolicy() = open(LegalLink.PRIVACY_POLICY)

    private fun open(link: LegalLink) {
        if (!stopped) openLink.execute(link)
    }
}
