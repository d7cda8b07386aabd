/*
 * Runs a trial paywall onboarding screen driven by a PaywallPresenter. It inflates the same layout
 * as the price screen and holds a ViewPager2 of PlanStepTable.pagerSteps() pages that cannot be
 * swiped. The presenter is attached in onStart and detached in onStop, and it pushes text, toggle
 * state, visibility and page changes through the view methods. From the views it receives
 * onNextPage, onBackPressed, onCloseClick, onBuyClick, updateButtonEnabled and onPageChanged. The
 * toggle is the one two-way input: user changes go to the presenter, while the presenter's own
 * changes in setDemoToggleChecked are made with the listener removed, so they are not reported
 * back.
 */
package app.onboarding6

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import featurelayout.FeatureLayoutPresenter
import featurelayout.FeatureLayoutProvider
import app.onboarding7.OnboardingLayouts as TrialOnboardingLayouts
import paywall.PaywallPresenter
import app.paywall.PaywallView
import app.ui.onboarding.OnBoardingPagerAdapter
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

internal class OnBoardingTrialFragment : ScreenDataFragment<PaywallView, PaywallPresenter>(), PaywallView,
    PurchaseHost, FeatureLayoutProvider {

    private val pageDelegate = TrialOnboardingLayouts()

    /**
     * Built once, on its first access in initPresenter, and then used to inject into this
     * fragment.
     */
    override val componentLazy by lazy {
        activitySubComponent2.lessonBuilder
            .build()
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page positions are reported through onPageChanged, as on the other pager screens.
            presenter.onPageChanged(position)
        }
    }

    /**
     * Passes the toggle's new checked state to the presenter as updateButtonEnabled, so the
     * presenter can react to each user change.
     */
    private val demoToggleListener = CompoundButton.OnCheckedChangeListener {
            _, isChecked -> presenter.updateButtonEnabled(isChecked)
    }

    /**
     * Links are matched by position: the first link calls onCloseClick and the second calls
     * onBuyClick.
     */
    private val linksCallback = object : InfoLinksTextView.Callback {

        override fun onFirstLinkClick() {
            presenter.onCloseClick()
        }

        override fun onSecondLinkClick() {
            presenter.onBuyClick()
        }
    }

    // Views of the inflated layout
    private val actionButton: OnBoardingPulseButton
        get() = view!!.findViewById(R.id.actionButton)

    /**
     * Each view getter repeats findViewById on every access, and view!! throws if it is called
     * before the view exists or after it is destroyed.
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

    override val shouldSetLayoutDirection: Boolean
        get() = false

    /**
     * Uses the same layout resource as OnBoardingPriceFragment, which is why the view ids below
     * match that screen's.
     */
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

        // The adapter is set before the page callback is registered. Because user input is
        // disabled on the next line, the page moves only through scrollToPage.
        pager.adapter = OnBoardingPagerAdapter(this, PlanStepTable.pagerSteps())
        pager.setUserInputEnabled(false)
        pager.registerOnPageChangeCallback(pageChangeListener)
        pager.setPageTransformer(PageFadeTransformer())

        // onFinishClick advances with onNextPage, the same call the other screens use for
        // their next button.
        actionButton.setOnClickListener { onFinishClick() }
        // The toggle listener is attached here and swapped out only inside setDemoToggleChecked.
        demoToggle.setStateChangeListener(demoToggleListener)
        closeButtonImage.setOnClickListener { onBackClick() }
        linksView.setCallback(linksCallback)
    }

    override fun setActionButtonText(text: String) {
        actionButton.setText(text)
    }

    override fun scrollToPage(position: Int) {
        pager.setCurrentItem(position, true)
    }

    override fun hideCloseButton() {
        closeButtonImage.gone()
    }

    override fun setLinksText(firstLinkText: String, secondsLinkText: String) {
        linksView.setLinks(firstLinkText, secondsLinkText)
    }

    override fun setDemoToggleTitle(titleText: String) {
        demoToggle.setTitle(titleText)
    }

    /**
     * Both lines get the same text, and showPriceState picks which one stays visible.
     */
    override fun setPriceText(text: String) {
        priceText.text = text
        infoText.text = text
    }

    override fun setDemoToggleChecked(isChecked: Boolean) {
        // The listener is removed around setChecked so that a state set by the presenter is not
        // passed back to it as updateButtonEnabled. It is restored afterwards so that later user
        // taps still report.
        demoToggle.setStateChangeListener(null)
        demoToggle.setChecked(isChecked)
        demoToggle.setStateChangeListener(demoToggleListener)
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

    private fun onFinishClick() {
        presenter.onNextPage()
    }

    /**
     * Delegates to the aliased onboarding7 layouts class; the pager adapter was given this
     * fragment as its FeatureLayoutProvider.
     */
    override fun createPageAdapter(page: OnBoardingPageType): FeatureLayoutPresenter {
        return pageDelegate.createPageAdapter(page)
    }
}
