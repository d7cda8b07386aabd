/*
 * Dialog fragment acting as a settings view: after injection, its buttons and legal-text links
 * forward clicks to the presenter, and the presenter drives a single price field. Loading swaps
 * that field for a shimmer placeholder, and price info swaps it back, while error, dialog and
 * empty states are written into the same field as text. The presenter is attached in onResume and
 * detached in onPause, so it reaches the view only while the fragment is resumed.
 */
package app.screens

import android.os.Bundle
import android.view.View
import app.di.MainActivityComponent
import app.mvp.BaseMvpFragment3
import app.settings.SettingsPresenter
import app.settings.SettingsView
import app.ui.util.RoundedOutlineProvider
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.music_dialog.*

class PurchaseDialogFragment2 : BaseMvpFragment3<SettingsView, SettingsPresenter>(), SettingsView {
    // Stops the animation before hiding the placeholder, the reverse of the order in
    // showPriceLoading.
    override fun showPriceInfo() {
        shimmerPriceInfo.stopShimmer()
        shimmerPriceInfo.setInvisible()
        textPrice.setVisible()
    }

    // Builds the track subcomponent from the hosting activity, which must be a BaseActivity whose
    // subcomponent is a MainActivityComponent, or the casts throw.
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).trackBuilder().apply {
            module(this@PurchaseDialogFragment2)
        }.build().inject(this)
    }

    override fun onViewReady() {
        btnPositive.setOnClickListener { presenter.restoreDefaults() }
        btnNegative.setOnClickListener { presenter.openAudioSettings() }
        textLegalInfo.callback = (object : LegalInfoTextView.Callback {
            override fun onTermsOfUseClick() = presenter.openTermsOfUse()

            override fun onPrivacyPolicyClick() = presenter.openPrivacyPolicy()
        })
    }

    override fun showPriceLoading() {
        textPrice.setInvisible()
        shimmerPriceInfo.setVisible()
        shimmerPriceInfo.startShimmer()
    }

    override fun showMessage(message: String?) {
        textPrice.text = message
    }

    /**
     * The view states of BaseView (through ViewLifecycle): this dialog shows them as messages in
     * its price field, and an empty or hidden state clears it.
     */
    override fun showEmpty() = showMessage(null)

    override fun showError(message: String) = showMessage(message)

    override fun showDialog(title: String, message: String) = showMessage(message)

    override fun hideDialog() = showMessage(null)

    override val layoutResId: Int get() = R.layout.music_dialog

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clips the root layout to a rounded outline sized by the dialog radius dimension.
        rootLayout.outlineProvider = RoundedOutlineProvider(R.dimen.dialog_radius)
        rootLayout.clipToOutline = true
    }

}
