package app.screens

import com.dradario.piano.android.ui.view.LegalInfoTextView

/**
 * The legal links of PurchaseDialogFragment's legal info text: each click goes to the fragment's
 * presenter, read at click time.
 */
class LegalInfoClickCallback(private val fragment: PurchaseDialogFragment) : LegalInfoTextView.Callback {

    override fun onTermsOfUseClick() {
        fragment.presenter.openTermsOfUse()
    }

    override fun onPrivacyPolicyClick() {
        fragment.presenter.openPrivacyPolicy()
    }
}
