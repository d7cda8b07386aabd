/*
 * Runs a price onboarding screen driven by a MultisubsPresenter. It has a ViewPager2 of steps from
 * PlanStepTable.priceSteps() that cannot be swiped, a pulsing action button, a price line, an info
 * line, a toggle, a close image and a two-link text view. As on the other pager screens, the
 * presenter is attached in onStart and detached in onStop, and it sets text, visibility and the
 * page through the view methods here. User input flows back to the presenter as onNextPage from
 * the action button, onBackPressed from the close image, onPlayClicked and onPauseClicked from the
 * two links, and onPageChanged from the pager.
 */
package app.onboarding6

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import app.interactive.MultisubsPresenter
import app.paywall.PaywallView as MultisubsView
import app.onboardingprice.PriceOnboardingLayouts
import app.ui.onboarding.OnboardingPagerAdapter as OnboardingPricePagerAdapter
import app.ui.onboarding.PurchaseHost
import app.ui.util2.setGone as gone
import app.ui.util2.setVisible as visible
import pagetype.OnBoardingPageType
import onboarding.PlanStepTable
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.onboardingfancyvideo.view.InfoLinksTextView
import com.dradario.piano.ui.views.OnBoardingPulseButton
import com.dradario.piano.ui.views.OnBoardingToggleView
import ui.PageFadeTransformer
import ui.screens.ScreenDataFragment

internal class OnBoardingPriceFragment : ScreenDataFragment<MultisubsView, MultisubsPresenter>(), MultisubsView,
    PurchaseHost, FeatureLayoutProvider {

    private val pageDelegate = PriceOnboardingLayouts()

    /**
     * Built once, on its first access in initPresenter, and then used to inject into this
     * fragment.
     */
    override val componentLazy by lazy {
        activitySubComponent2.tutorialBuilder
            .build()
    }

    /**
     * Fires for programmatic scrollToPage moves as well as for any other page change, passing the
     * new position to the presenter.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onPageChanged(position)
        }
    }

    /**
     * Links are matched by position: the first link calls onPlayClicked and the second calls
     * onPauseClicked, whatever text setLinksText gave them.
     */
    private val linksCallback = object : InfoLinksTextView.Callback {

        override fun onFirstLinkClick() {
            presenter.onPlayClicked()
        }

        override fun onSecondLinkClick() {
            presenter.onPauseClicked()
        }
    }

    // Views of the inflated layout
    private val actionButton: OnBoardingPulseButton
        get() = view!!.findViewById(R.id.actionButton)

    /**
     * Like the other view getters, this one looks the view up on every access and throws when the
     * fragment has no view.
     */
    private val pager: ViewPager2
        get() = view!!.findViewById(R.id.pager)

    private val priceText: TextView
        get() = view!!.findViewById(R.id.priceText)

    private val infoText: TextView
        get() = view!!.findViewById(R.id.infoText)

    private val demoToggle: OnBoardingToggleView
        get() = view!!.findViewById(R.id.demoToggle)

    private val closeButtonImage: ImageView
        get() = view!!.findViewById(R.id.closeButtonImage)

    private val linksView: InfoLinksTextView
        get() = view!!.findViewById(R.id.linksView)

    /**
     * Fixed at false for this screen, overriding the base fragment's value.
     */
    override val shouldSetLayoutDirection: Boolean
        get() = false

    override fun createView(): View {
        // layout resource id
        return View.inflate(context, R.layout.fragment_on_boarding_trial, null)
    }

    override fun initPresenter() {
        componentLazy.inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives this fragment, which is both the PurchaseHost and the
        // FeatureLayoutProvider. The page callback is registered after the adapter is set, and
        // with swiping off, pages change only through scrollToPage.
        pager.adapter = OnboardingPricePagerAdapter(this, PlanStepTable.priceSteps())
        pager.registerOnPageChangeCallback(pageChangeListener)
        pager.isUserInputEnabled = false
        pager.setPageTransformer(PageFadeTransformer())

        actionButton.setOnClickListener { onNextClick() }
        closeButtonImage.setOnClickListener { onBackClick() }
        linksView.setCallback(linksCallback)
    }

    override fun setActionButtonText(text: String) {
        actionButton.setText(text)
    }

    override fun scrollToPage(position: Int) {
        pager.setCurrentItem(position, true)
    }

    override fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter {
        return pageDelegate.createPageAdapter(page)
    }

    override fun hideCloseButton() {
        closeButtonImage.gone()
    }

    override fun setLinksText(firstLinkText: String, secondLinkText: String) {
        linksView.setLinks(firstLinkText, secondLinkText)
    }

    override fun setDemoToggleTitle(text: String) {
        demoToggle.setTitle(text)
    }

    /**
     * No change listener is registered on demoToggle in this fragment, so the state is set
     * directly without guarding.
     */
    override fun setDemoToggleChecked(isChecked: Boolean) {
        demoToggle.setChecked(isChecked)
    }

    /**
     * Both lines get the same text, and showPriceState decides which one is visible.
     */
    override fun setPriceText(text: String) {
        priceText.text = text
        infoText.text = text
    }

    /**
     * Leaves only the price line visible; nothing in this fragment makes the info line or the
     * toggle visible again.
     */
    override fun showPriceState() {
        priceText.isVisible = true
        infoText.isVisible = false
        demoToggle.isVisible = false
    }

    override fun showCloseButton() {
        closeButtonImage.visible()
    }

    private fun onBackClick() {
        presenter.onBackPressed()
    }

    private fun onNextClick() {
        presenter.onNextPage()
    }
}
