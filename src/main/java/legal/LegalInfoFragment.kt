/*
 * Base fragment for legal-info screens that sends the text view's privacy-policy and terms-of-use
 * clicks to the presenter once the view is ready. Subclasses supply the text view and the yes and
 * no buttons, and may opt out of setting the layout direction.
 */
package legal

import android.view.View
import app.legal.LegalInfoPresenter
import app.mvp.CommonScreenFragment
import app.mvp2.View2
import com.dradario.piano.android.ui.view.LegalInfoTextView

abstract class LegalInfoFragment : CommonScreenFragment<View2, LegalInfoPresenter>() {
    val views3: MutableMap<Int, View> = mutableMapOf()
    
    override fun onViewReady() {
        // legalInfoView must already be available when onViewReady runs, because the click
        // callback is attached here.
        legalInfoView.callback = object : LegalInfoTextView.Callback {
            override fun onPrivacyPolicyClick() {
                presenter.onPrivacyPolicyClick()
            }

            override fun onTermsOfUseClick() {
                presenter.onTermsOfUseClick()
            }
        }
    }

    protected abstract val legalInfoView: LegalInfoTextView

    protected abstract val yesButton: View

    protected abstract val noButton: View

    /**
     * True keeps the locale's layout direction instead of the forced left-to-right one.
     */
    protected open val disableChangeLayoutDirection = false

    override val shouldSetLayoutDirection get() = !disableChangeLayoutDirection

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties views3 so that it holds no views after the view is destroyed.
        views3.clear()
    }
}
