package legal

import android.view.View
import app.legal.LegalInfoPresenter
import app.mvp.BaseMvpFragment2
import com.dradario.piano.android.ui.view.LegalInfoTextView

abstract class LegalInfoFragment : BaseMvpFragment2<Any, LegalInfoPresenter>() {
    val views3: MutableMap<Int, View> = mutableMapOf()
    
    override fun onViewReady() {
        super.onViewReady()

        // The abstract view is read here, so subclasses must have it ready by onViewReady; both
        // links only forward the click to the presenter.
        legalInfoTextView.callback = object : LegalInfoTextView.Callback2 {
            override fun onPrivacyPolicyClick() {
                presenter.onPrivacyPolicyClick()
            }

            override fun onTermsOfUseClick() {
                presenter.onTermsOfUseClick()
            }
        }
    }

    protected abstract val legalInfoTextView: LegalInfoTextView

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped with the view so they don't outlive it.
        views3.clear()
    }
}
