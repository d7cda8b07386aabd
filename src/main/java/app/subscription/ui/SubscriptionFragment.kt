/*
 * Shows the subscription offer screen and forwards close, purchase and legal-link taps to an
 * injected presenter. The presenter is attached once the views exist and detached when they are
 * destroyed. In between, it drives the price line through the SubscriptionView methods, swapping
 * in a shimmer placeholder while the price loads. Error and dialog messages reuse the same price
 * line rather than separate widgets.
 */
package app.subscription.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util2.setInvisible as invisibleLocal
import app.ui.util2.setVisible as visibleLocal
import com.facebook.shimmer.ShimmerFrameLayout
import com.dradario.piano.android.ui.view.LegalInfoTextView
import com.dradario.piano.games.music.keyboard.R
import subscription.SubscriptionPresenter
import subscription.SubscriptionView
import ui.screens.ScreenDataFragment

class SubscriptionFragment : ScreenDataFragment<SubscriptionView, SubscriptionPresenter>(),
    SubscriptionView, LegalInfoTextView.Callback {

    /**
     * Builds the subscription subcomponent with this fragment as its module, then injects the
     * fragment's dependencies.
     */
    override fun initPresenter() {
        val builder = activitySubComponent2.subscriptionComponentBuilder()
        builder.module(this)
        builder.build().inject(this)
    }

    override fun createView(): View {
        // Inflated with no parent view.
        return View.inflate(context, R.layout.fragment_subscription, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener(::onCloseClicked)
        requireView().findViewById<Button>(R.id.purchaseButton).setOnClickListener(::onPurchaseClicked)
        requireView().findViewById<LegalInfoTextView>(R.id.textLegalInfo).callback = this


        // Attached last, once all click handlers and the legal-text callback are in place.
        presenter.attachView(this)
    }

    /**
     * Hides the price text and starts the shimmer placeholder in its place; showPriceInfo undoes
     * both steps.
     */
    override fun showPriceLoading() {

        requireView().findViewById<TextView>(R.id.purchaseInfoText).invisibleLocal()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).visibleLocal()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).startShimmer()
    }

    override fun showPriceInfo() {
        requireView().findViewById<TextView>(R.id.purchaseInfoText).visibleLocal()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).invisibleLocal()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPriceInfo).stopShimmer()
    }

    /**
     * Only sets the text. If showPriceLoading was the last state call, the text stays hidden until
     * showPriceInfo runs.
     */
    override fun setPurchaseInfo(price: String) {
        requireView().findViewById<TextView>(R.id.purchaseInfoText).text = price
    }

    override fun onDestroyView() {
        // Detached before the base teardown runs.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * This screen has no trial toggle (the price line tells the trial), so the request is ignored.
     */
    override fun setTrialEnabled(isEnabled: Boolean) {}

    /**
     * The view states of BaseView (through ViewLifecycle): shown as messages in the price line, and
     * an empty or hidden state clears it.
     */
    override fun showEmpty() = setPurchaseInfo("")

    override fun showError(message: String) = setPurchaseInfo(message)

    /**
     * The title is dropped; only the message reaches the price line.
     */
    override fun showDialog(title: String, message: String) = setPurchaseInfo(message)

    override fun hideDialog() = setPurchaseInfo("")

    override fun onPrivacyPolicyClick() {
        presenter.onPrivacyPolicyClick()
    }

    override fun onTermsOfUseClick() {
        presenter.onTermsOfUseClick()
    }

    /**
     * The View parameter is required by the click-listener signature and is not used.
     */
    private fun onCloseClicked(view: View) {
        presenter.onCloseClick()
    }

    private fun onPurchaseClicked(view: View) {
        presenter.onPurchaseClick()
    }
}
