package app.mvp

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.di.MainActivityComponent
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import checkout.CheckoutPresenter
import checkout.CheckoutView
import com.dradario.piano.BaseActivity
import com.dradario.piano.android.ui.view.LegalInfoTextView

/**
 * An offer screen with a legal info text: its continue button, close arrow, price and legal texts,
 * the price placeholder while loading, and the sliding and actions that it reacts to. The view is
 * made by createView; CheckoutPresenter drives it as a CheckoutView.
 */
abstract class BaseLegalInfoFragment : BaseMvpFragment<CheckoutView, CheckoutPresenter>(), CheckoutView {

    abstract val continueButton: Button

    abstract val closeArrow: ImageView

    abstract val legalInfoView: LegalInfoTextView

    abstract val legalTextView: TextView

    abstract val priceView: TextView

    abstract fun onSlide(slideOffset: Float)

    abstract fun onAction(actionName: String?)

    abstract override fun createView(): View

    abstract override fun showPriceLoading()

    abstract fun onPriceLoaded()

    override fun initPresenter() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).specialOfferBuilder()
            .fragment(this).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton.setOnClickListener { presenter.onSubmit() }
        closeArrow.setOnClickListener { presenter.onCloseClicked() }
        legalInfoView.callback = object : LegalInfoTextView.Callback {
            override fun onTermsOfUseClick() = presenter.openTermsOfUse()

            override fun onPrivacyPolicyClick() = presenter.openPrivacyPolicy()
        }
        // Attached once its views, listeners and legal links are set up.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Detached before the views go away, so no price or close-button update reaches them.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showPriceInfo() = onPriceLoaded()

    override fun showTitle(text: String) {
        priceView.text = text
    }

    override fun showPrice(text: String) {
        legalTextView.text = text
    }

    override fun showCouponMessage(text: String) {
        continueButton.text = text
    }

    override fun setCloseButtonOpacity(opacity: Float) {
        closeArrow.alpha = opacity
    }

    override fun showCloseButton() = closeArrow.setVisible()

    override fun hideCloseButton() = closeArrow.setInvisible()

    /**
     * The view states of BaseView (through ViewLifecycle): shown as messages in the legal text, and
     * an empty or hidden state clears it.
     */
    override fun showEmpty() = showPrice("")

    override fun showError(message: String) = showPrice(message)

    override fun showDialog(title: String, message: String) = showPrice(message)

    override fun hideDialog() = showPrice("")
}
